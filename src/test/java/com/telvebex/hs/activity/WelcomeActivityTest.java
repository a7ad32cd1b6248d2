/*
 * Drives WelcomeActivity under Robolectric against a local BackendServer. It covers the ad banner
 * filled from the advertisementlist reply, the two skip labels that trade places as the pager
 * moves, the hand-off to TabActivity, and the permission path that ends on the app settings
 * dialog. Each test gets a fresh backend in setUp, and tearDown stops whichever one the field
 * holds, so a test that swaps servers must store the new one back in the field.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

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

    // launcher -> ads fetched into the banner, last page shows tv_jump_bottom, jumpSxs "1" ad toasts, tv_jump -> TabActivity
    @Test
    public void adsShowAndSkipOpensTabs() throws Exception {
        // The launcher intent from PackageManager is handed to Host.start, so the test enters
        // through the package's launcher entry rather than an explicit component.
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        WelcomeActivity welcome = (WelcomeActivity) Host.start(WelcomeActivity.class, launch);
        // The banner view holds the ViewPager as its first child. The wait below treats a non-null
        // adapter as the sign that the ad reply has been bound.
        final ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.banner)).getChildAt(0);
        Host.waitFor(() -> pager.getAdapter() != null);
        // The ad list request goes out with an empty JSON object as its body, and the reply yields
        // two pages.
        assertEquals("{}", backend.lastRequest("advertisementlist"));
        assertEquals(2, pager.getAdapter().getCount());
        View jump = welcome.findViewById(R.id.tv_jump);
        View jumpBottom = welcome.findViewById(R.id.tv_jump_bottom);
        assertTrue(jump.isShown());
        assertFalse(jumpBottom.isShown());

        // Page 1 is the last of the two pages, so tv_jump hides and tv_jump_bottom shows once the
        // page change has settled.
        pager.setCurrentItem(1);
        Host.settle();
        assertFalse(jump.isShown());
        assertTrue(jumpBottom.isShown());
        // Every page child is clicked, yet exactly one toast appears, so only one of the two ads
        // answers with a toast.
        for (int i = 0; i < pager.getChildCount(); i++) Host.click(pager.getChildAt(i));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("本机未安装此应用，请在应用宝下载.", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(0);
        Host.settle();
        Host.click(jump);
        // getNextStartedActivity removes the intent it returns, and isFinishing shows that the
        // welcome screen closes as it hands off.
        assertEquals(TabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    // an empty ad list opens TabActivity at once
    @Test
    public void noAdsOpensTabs() throws Exception {
        // The setUp server is stopped before another is started with the extra string arguments.
        // The new one is stored back in the field so that tearDown stops it.
        backend.stop();
        backend = Host.startBackend("{\"pictureUrl\": \"ad1.png\", \"jumpSxs\": \"0\"},", "",
                "{\"pictureUrl\": \"ad2.png\", \"jumpSxs\": \"1\"}", "");
        WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent(Host.app(), WelcomeActivity.class));
        // Nothing is clicked here; the wait ends only when WelcomeActivity finishes on its own.
        Host.waitFor(() -> welcome.isFinishing());
        assertEquals(TabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    // a permission refused for good -> toast and the app settings dialog, on the screen that the manifest declares
    @Test
    public void permissionRefusedForGoodOpensAppSettingsDialog() throws Exception {
        shadowOf(Host.app()).denyPermissions(Manifest.permission.CAMERA);
        WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent(Host.app(), WelcomeActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Each result is the shadow's actual grant state, so CAMERA comes back denied while any
        // other requested permission reports whatever the shadow holds.
        for (int i = 0; i < results.length; i++) results[i] = welcome.checkSelfPermission(request.requestedPermissions[i]);
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("已拒绝权限" + Manifest.permission.CAMERA + "并不再询问", ShadowToast.getTextOfLatestToast());

        // peekNextStartedActivity leaves the intent queued, so it can be resolved here and is
        // still there for Host.follow.
        Intent settings = shadowOf(welcome).peekNextStartedActivity();
        // Resolving through the PackageManager finds AppSettingsDialogHolderActivity only if the
        // manifest declares it.
        ResolveInfo screen = Host.app().getPackageManager().resolveActivity(settings, 0);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), screen.activityInfo.name);
        Activity dialog = Host.follow(welcome);
        // Host.texts(dialog) doubles as the failure message, so a mismatch prints what it
        // collected from the dialog.
        assertTrue(Host.texts(dialog), Host.texts(dialog).contains("[此功能需要" + Manifest.permission.CAMERA + "权限，否则无法正常使用，是否打开设置]"));
    }
}
