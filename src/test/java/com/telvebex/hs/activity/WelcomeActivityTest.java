package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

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

    // J1: launcher -> ads fetched into the banner, last page shows tv_jump_bottom, jumpSxs "1" ad toasts, tv_jump -> TabActivity
    @Test
    public void adsShowAndSkipOpensTabs() throws Exception {
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        WelcomeActivity welcome = (WelcomeActivity) Host.start(WelcomeActivity.class, launch);
        final ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.banner)).getChildAt(0);
        Host.waitFor(() -> pager.getAdapter() != null);
        assertEquals("{}", backend.lastRequest("advertisementlist"));
        assertEquals(2, pager.getAdapter().getCount());
        View jump = welcome.findViewById(R.id.tv_jump);
        View jumpBottom = welcome.findViewById(R.id.tv_jump_bottom);
        assertTrue(jump.isShown());
        assertFalse(jumpBottom.isShown());

        pager.setCurrentItem(1);
        Host.settle();
        assertFalse(jump.isShown());
        assertTrue(jumpBottom.isShown());
        for (int i = 0; i < pager.getChildCount(); i++) Host.click(pager.getChildAt(i));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("本机未安装此应用，请在应用宝下载.", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(0);
        Host.settle();
        Host.click(jump);
        assertEquals(TabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    // J1: an empty ad list opens TabActivity at once
    @Test
    public void noAdsOpensTabs() throws Exception {
        backend.stop();
        backend = Host.startBackend("{\"pictureUrl\": \"ad1.png\", \"jumpSxs\": \"0\"},", "",
                "{\"pictureUrl\": \"ad2.png\", \"jumpSxs\": \"1\"}", "");
        WelcomeActivity welcome = Host.start(WelcomeActivity.class, new Intent(Host.app(), WelcomeActivity.class));
        Host.waitFor(() -> welcome.isFinishing());
        assertEquals(TabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
