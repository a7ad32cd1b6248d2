/*
 * Runs TabActivity with its index tab under Robolectric and checks what a location fix triggers:
 * the nearby post list, the savePoint report for a signed-in user, and the message line. It also
 * covers the guest path to LoginActivity and the update prompt that asks for storage permission
 * before queuing a download. Tests start TabActivity through open(), which keeps the controller
 * for tearDown. They read follow-up screens with nextUrl and dialog, which the other fragment
 * tests in this package also use.
 */
package com.telvebex.hs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.activity.LoginActivity;
import com.telvebex.hs.activity.OrderListActivity;
import com.telvebex.hs.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IndexNewFragmentTest {

    /**
     * These are the permissions the update flow requests. The test checks that the request has
     * this many entries and answers each one with a denial.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
    private BackendServer backend;
    private ActivityController<TabActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.prepare();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }

    /**
     * setup() runs the full create, start and resume path, so the tab views exist when open()
     * returns.
     */
    private TabActivity open() {
        controller = Robolectric.buildActivity(TabActivity.class, new Intent(Host.app(), TabActivity.class)).setup();
        return controller.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads one launch. When
     * nothing was started it returns null, and this call then throws, so callers must expect a
     * launch.
     */
    static String nextUrl(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }

    /**
     * Looks up the DialogFragment by its tag and returns its content view. The dialog must be
     * showing: a missing tag gives null, and getView then throws.
     */
    static View dialog(TabActivity tab, String tag) {
        return ((DialogFragment) tab.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    // a fix lists the nearest posts and reports the location; message line; item, tv1, ll_xiadan, tv_msg (code 1)
    @Test
    public void fixListsNearestPostsAndEntriesOpenTheirScreens() throws Exception {
        // Host.login returns the token, which the location report must carry.
        String token = Host.login();
        final TabActivity tab = open();
        final RecyclerView list = tab.findViewById(R.id.swipe_target);
        final TextView msg = tab.findViewById(R.id.tv_msg);
        Host.locationFix(116.40, 39.91);
        // The three conditions are awaited together because the list, the savePoint report and the
        // message text come from separate backend endpoints after the fix.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10 && backend.lastRequest("savePoint") != null
                && "您发布的订单1004已被接单".equals(msg.getText().toString()));
        assertTrue(backend.lastRequest("informationList10").contains("\"LongitudeAndLatitude\":\"116.4,39.91\""));
        String saved = backend.lastRequest("savePoint");
        // The report sends longitude and latitude as separate strings, with 116.40 printed as
        // "116.4".
        assertTrue(saved, saved.contains(token) && saved.contains("\"lng\":\"116.4\"") && saved.contains("\"lat\":\"39.91\""));
        // With the package's version name left unchanged no update dialog appears, and a signed-in
        // user gets no SuccessDialog.
        assertNull(tab.getSupportFragmentManager().findFragmentByTag("SuccessDialog"));
        assertNull(tab.getSupportFragmentManager().findFragmentByTag("AppVersionResBean"));

        // findViewHolderForAdapterPosition returns null until a holder has been laid out, which is
        // why settle comes first.
        Host.settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("【回收废铜线】约二十斤", ((TextView) first.findViewById(R.id.title)).getText().toString());
        Host.click(first);
        assertEquals("bizInformationList/detail/1", nextUrl(tab));
        Host.click(msg);
        assertEquals("orderList/orderReleaseList", nextUrl(tab));
        Host.click(tab.findViewById(R.id.tv1));
        assertEquals(OrderListActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        Host.click(tab.findViewById(R.id.ll_xiadan));
        Intent publish = shadowOf(tab).getNextStartedActivity();
        assertEquals("publish", publish.getStringExtra("url"));
        // The publish screen receives the same "116.4,39.91" pair that the list request used.
        assertEquals("116.4,39.91", publish.getStringExtra("currentCoordinate"));
    }

    // without a token: no location report, no message request, tv_msg (code 0) inert, welcome text, "请先登录" -> LoginActivity
    @Test
    public void guestIsAskedToLogInAndNotReported() throws Exception {
        final TabActivity tab = open();
        final RecyclerView list = tab.findViewById(R.id.swipe_target);
        Host.locationFix(116.40, 39.91);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 10);
        Host.settle();
        // Even with a fix and a loaded list, nothing is reported and no message request goes out
        // while no token is stored.
        assertNull(backend.lastRequest("savePoint"));
        assertNull(backend.lastRequest("logintoh5"));
        Host.click(tab.findViewById(R.id.tv_msg));
        // tv_msg with code 0 starts no screen, so the next started activity is null.
        assertNull(shadowOf(tab).getNextStartedActivity());
        // The prompt appears after the index tab is tapped, and it is the SuccessDialog whose
        // tv_ok then opens LoginActivity.
        Host.click(tab.findViewById(R.id.tabIndex));
        assertEquals("欢迎使用上门回收废品平台", ((TextView) tab.findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(Host.texts(tab).contains("[请先登录]"));
        Host.click(dialog(tab, "SuccessDialog").findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    // message line of code 2 (an unread receipt message) opens the receipt list
    @Test
    public void messageOfCode2OpensTheReceiptList() throws Exception {
        // Restarts the backend with six extra strings before signing in, so the message reply
        // gives the code-2 line. The new server is kept in the field for tearDown.
        backend.stop();
        backend = Host.startBackend("\"read\": true", "\"read\": R", "\"read\": false", "\"read\": true",
                "\"read\": R", "\"read\": false");
        Host.login();
        final TabActivity tab = open();
        final TextView msg = tab.findViewById(R.id.tv_msg);
        Host.waitFor(() -> "您已接单，订单1002待上门".equals(msg.getText().toString()));
        Host.click(msg);
        assertEquals("orderList/orderReceiptList", nextUrl(tab));
    }

    // another edition prompts; OK without storage permission -> refused -> settings; granted -> DownloadManager
    @Test
    public void updatePromptLeadsToSettingsOrDownload() throws Exception {
        // The installed versionName is lowered to "0.9" in the shadow package info before the
        // activity opens. This is what brings up the AppVersionResBean dialog, which the first
        // test shows is absent otherwise.
        shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName()).versionName = "0.9";
        // Storage starts denied, so the first OK press has to go through the permission request.
        shadowOf(Host.app()).denyPermissions(STORAGE);
        final TabActivity tab = open();
        Host.waitFor(() -> tab.getSupportFragmentManager().findFragmentByTag("AppVersionResBean") != null);
        Host.settle();
        assertTrue(Host.texts(tab).contains("[发现新版本，是否更新？]"));

        Host.click(dialog(tab, "AppVersionResBean").findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest asked = shadowOf(tab).getLastRequestedPermission();
        assertEquals(STORAGE.length, asked.requestedPermissions.length);
        // The array has one entry per STORAGE permission, and all three being denied leads to the
        // dialogPermission prompt.
        tab.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.settle();
        assertTrue(Host.texts(tab).contains("[未授权无法正常使用，是否打开App权限管理]"));
        Host.click(dialog(tab, "dialogPermission").findViewById(R.id.tv_ok));
        Intent settings = shadowOf(tab).getNextStartedActivity();
        // Its OK opens this app's details page in system settings, addressed by a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telvebex.hs", settings.getDataString());

        // After the grant the update dialog is still showing. Its OK is pressed again, and this
        // time a download is queued.
        shadowOf(Host.app()).grantPermissions(STORAGE);
        Host.click(dialog(tab, "AppVersionResBean").findViewById(R.id.tv_ok));
        Host.settle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) tab.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one DownloadManager request is made, saved under a Download folder with version
        // 1.0.0 in the file name. After that the update dialog is gone.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://download.example/app-download/app-release.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/app_1.0.0.apk"));
        assertNull(tab.getSupportFragmentManager().findFragmentByTag("AppVersionResBean"));
    }
}
