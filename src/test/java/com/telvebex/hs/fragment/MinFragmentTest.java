/*
 * Checks the personal tab's MinFragment for signed-in users: the summary loaded from
 * userCenter/min, how the unread badge and real-name hint depend on the account, which web route
 * each entry opens, and sign-out. openMe signs in through LoginPresenterImpl, opens TabActivity on
 * the person tab and keeps its MinFragment in a field. The helpers text, visibility and opened
 * read from that fragment and activity.
 */
package com.telvebex.hs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.TabActivity;
import com.telvebex.hs.activity.WebActivity;
import com.telvebex.hs.presenter.LoginPresenterImpl;
import com.telvebex.hs.tools.SPUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MinFragmentTest {
    private BackendServer backend;
    /**
     * Set by openMe. A test that calls openMe twice replaces both this and the fragment with the
     * second user's screen.
     */
    private TabActivity tab;
    private MinFragment me;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Clears the stored user first, so a second call in the same test signs in afresh. The view
     * registered with the presenter does nothing; the wait on a non-empty token marks the sign-in
     * as stored.
     */
    private void openMe(String account, String password) throws Exception {
        SPUserInfo.clearUser(Host.app());
        LoginPresenterImpl login = new LoginPresenterImpl(Host.app());
        login.registerView(() -> { });
        login.getData(account, password);
        Host.waitFor(() -> !SPUserInfo.getToken(Host.app()).isEmpty());
        tab = Host.start(TabActivity.class, new Intent(Host.app(), TabActivity.class));
        Host.click(tab.findViewById(R.id.tabPerson));
        // The last MinFragment in the list wins. If none is attached the field stays null, and
        // text() would then throw.
        for (Object f : tab.getSupportFragmentManager().getFragments()) if (f instanceof MinFragment) me = (MinFragment) f;
        // Waits until tv_mobile holds text, which the assertions below treat as the summary having
        // loaded.
        Host.waitFor(() -> text(R.id.tv_mobile).length() > 0);
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    private String visibility(int id) {
        int v = me.getView().findViewById(id).getVisibility();
        // Maps the three View constants to words, so a whole screen's state fits in one compared
        // string.
        return v == View.VISIBLE ? "visible" : v == View.INVISIBLE ? "invisible" : "gone";
    }

    private String opened() {
        Intent next = shadowOf(tab).getNextStartedActivity();
        // Shortens WebActivity's class name to "web" and appends the url extra, giving "web
        // route". Null means no activity was started.
        return next == null ? null : next.getComponent().getClassName().replace(WebActivity.class.getName(), "web") + " " + next.getStringExtra("url");
    }

    // the user's summary and badge from userCenter/min, each entry's page, sign-out clears the user and returns to tab 0
    @Test
    public void summaryEntriesAndSignOut() throws Exception {
        openMe("13800000000", "123456");
        // The request body is just the session token under the key sid.
        assertEquals("{\"sid\":\"" + SPUserInfo.getToken(tab) + "\"}", backend.lastRequest("userCenter/min"));
        // One joined string checks nine fields at once. For this account the verified flag and the
        // "(已实名)" hint show, iv_realName is gone, and the badge shows 1 and is visible.
        assertEquals("13800000000 已实名 (已实名) gone 128.50 9 4 1 visible", text(R.id.tv_mobile) + " " + text(R.id.tv_realNameFlg) + " "
                + text(R.id.tv_realName) + " " + visibility(R.id.iv_realName) + " " + text(R.id.tv_money) + " "
                + text(R.id.tv_releaseCount) + " " + text(R.id.tv_workCount) + " " + text(R.id.tv_msgCount) + " " + visibility(R.id.tv_msgCount));
        int[] ids = {R.id.ll_mOrder, R.id.ll_release, R.id.tv_authentication, R.id.tv_address, R.id.ll_msg,
                R.id.tv_setting, R.id.ll_wallet, R.id.tv_help, R.id.tv_guangGao, R.id.tv_xinXi};
        String[] routes = {"orderList/orderReceiptList", "orderList/orderReleaseList", "userCenter/userMessage", "address/addressList",
                "messageM", "userCenter/setUpUsermessage", "userCenter/wallet", "userCenter/helpCenter", "bizInformationList", "merchant/merchantUpgrade"};
        for (int i = 0; i < ids.length; i++) {
            Host.click(me.getView().findViewById(ids[i]));
            assertEquals("web " + routes[i], opened());
        }
        // For this verified account, the real-name row opens nothing.
        Host.click(me.getView().findViewById(R.id.ll_realName));
        assertNull(opened());

        Host.click(me.getView().findViewById(R.id.tv_signOut));
        // Sign-out empties the stored token at once, while the fragment being hidden has to be
        // awaited.
        assertEquals("", SPUserInfo.getToken(tab));
        Host.waitFor(() -> me.isHidden());
    }

    // no unread message hides the badge; "未实名" and "未通过" show the hint and open the real-name page
    @Test
    public void badgeAndRealNameRules() throws Exception {
        // Two accounts, each paired with its password and the hint its real-name state produces.
        // openMe runs once per account in the same test.
        String[][] users = {{"13900000000", "654321", "未实名"}, {"13700000000", "111111", "未通过"}};
        for (String[] u : users) {
            openMe(u[0], u[1]);
            // With no unread messages the badge is INVISIBLE rather than GONE, and both the hint
            // and iv_realName show.
            assertEquals("invisible (" + u[2] + ") visible", visibility(R.id.tv_msgCount)
                    + " " + text(R.id.tv_realName) + " " + visibility(R.id.iv_realName));
            Host.click(me.getView().findViewById(R.id.ll_realName));
            assertEquals("web userCenter/realName", opened());
        }
    }
}
