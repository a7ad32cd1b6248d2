/*
 * Exercises TabActivity's tab fragments in id_content against a running backend. Without a token,
 * tabPerson and tabRelease start LoginActivity while IndexNewFragment stays shown; after logging
 * in through that LoginActivity, the three tab fragments are switched by hiding and showing, and
 * MinFragment asks userCenter/min with the token. RxBus tags account_setting and Index switch tabs
 * too, signing out from MinFragment returns to the home tab with the token cleared, and one back
 * press shows the exit toast without finishing. A second test recreates the activity and checks
 * that restored fragments are reused rather than added again.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.tools.SPUserInfo;
import com.telvebex.hs.widget.SuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // tabs 1/2 gate to LoginActivity without a token; after login they switch by hide/show; bus tags switch; back toasts
    @Test
    public void gateSwitchBusAndBack() throws Exception {
        TabActivity guest = Host.start(TabActivity.class, new Intent(Host.app(), TabActivity.class));
        // shown lists the visible id_content fragments, so exactly one name means only one tab is
        // on screen.
        assertEquals("[IndexNewFragment]", shown(guest));
        Host.click(guest.findViewById(R.id.tabPerson));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        Host.click(guest.findViewById(R.id.tabRelease));
        // tabRelease without a token leaves the home tab shown as well.
        assertEquals("[IndexNewFragment]", shown(guest));
        // Host.follow gives the LoginActivity that the gate started, which is then used for a real
        // login.
        LoginActivity login = (LoginActivity) Host.follow(guest);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Host.click(login.findViewById(R.id.tv_login));
        // The token is saved asynchronously, so the test waits for it before reading it.
        Host.waitFor(() -> !SPUserInfo.getToken(Host.app()).isEmpty());
        final String token = SPUserInfo.getToken(Host.app());

        // Following the login screen gives the TabActivity it starts after login.
        final TabActivity tab = (TabActivity) Host.follow(login);
        Host.click(tab.findViewById(R.id.tabRelease));
        assertEquals("[OrderListFragment]", shown(tab));
        Host.click(tab.findViewById(R.id.tabPerson));
        assertEquals("[MinFragment]", shown(tab));
        // MinFragment's request is sent asynchronously; its body must carry the saved token.
        Host.waitFor(() -> backend.lastRequest("userCenter/min") != null);
        assertTrue(backend.lastRequest("userCenter/min").contains(token));
        Host.click(tab.findViewById(R.id.tabIndex));
        assertEquals("[IndexNewFragment]", shown(tab));
        // After visiting all three tabs there are exactly 3 fragments in id_content, so each tab's
        // fragment is made once and then reused.
        assertEquals(3, tab.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.id_content).count());

        RxBus.getDefault().post(new TagEvent("account_setting", ""));
        // Bus tags switch tabs asynchronously, so each switch is awaited rather than asserted at
        // once.
        Host.waitFor(() -> "[MinFragment]".equals(shown(tab)));
        RxBus.getDefault().post(new TagEvent("Index", ""));
        Host.waitFor(() -> "[IndexNewFragment]".equals(shown(tab)));
        Host.click(tab.findViewById(R.id.tabPerson));
        // tv_signOut is MinFragment's view, reachable through the activity because that tab is
        // shown.
        Host.click(tab.findViewById(R.id.tv_signOut));
        Host.waitFor(() -> "[IndexNewFragment]".equals(shown(tab)));
        assertEquals("", SPUserInfo.getToken(Host.app()));

        Host.settle();
        // A full down and up pair makes one back press; the first press only toasts and the
        // activity keeps running.
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tab.isFinishing());
    }

    // a recreated TabActivity takes up the tabs that its fragment manager restored, so they don't overlap;
    // the restored "please log in" prompt closes, as the home tab shows its own again
    @Test
    public void recreationKeepsOneFragmentPerTab() {
        // setup then recreate gives a new TabActivity built from the saved state of the first one.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, new Intent(Host.app(), TabActivity.class))
                .setup().recreate().get();
        assertEquals("[IndexNewFragment]", shown(tab));
        // One fragment in id_content means the restored home fragment was taken up and no second
        // one was added over it.
        assertEquals(1, tab.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.id_content).count());
        // Idling the main looper runs the pending work that opens and closes the dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        // One SuccessDialog after idling means the restored prompt and the new one do not both
        // stay open.
        assertEquals(1, tab.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SuccessDialog).count());
    }

    /**
     * Collects the simple class names of id_content fragments that are not hidden, in the fragment
     * manager's order, as a string such as "[IndexNewFragment]"; two names would mean overlapping
     * tabs.
     */
    private static String shown(TabActivity tab) {
        List<String> names = new ArrayList<>();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.id_content && !f.isHidden()) names.add(f.getClass().getSimpleName());
        }
        return names.toString();
    }
}
