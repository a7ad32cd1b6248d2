package com.telvebex.hs.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvebex.hs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

    // the screen opens with its banner and image view bound and shown
    @Test
    public void opensWithBannerAndImage() {
        BannerActivity a = Host.start(BannerActivity.class, new Intent(Host.app(), BannerActivity.class));
        assertTrue(a.banner.isShown() && a.imgView.isShown());
    }
}
