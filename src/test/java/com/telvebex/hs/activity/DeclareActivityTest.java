/*
 * Checks that DeclareActivity.start opens a page whose WebView loads the given asset URL and whose
 * tv_title shows the given title, and that tapping tv_left finishes it. Each pair gets its own
 * freshly set-up caller activity, so each page is reached from its own start call through
 * Host.follow.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DeclareActivityTest {

    // each agreement asset loads in the WebView with its title in the TopBar; back finishes
    @Test
    public void agreementShownAndBackCloses() throws Exception {
        // Each row is an asset file name and the title expected in tv_title for it.
        String[][] pages = {{"user.html", "用户协议"}, {"privacy.html", "隐私政策"}};
        for (String[] p : pages) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            DeclareActivity.start(caller, "file:////android_asset/" + p[0], p[1]);
            Activity page = Host.follow(caller);
            assertEquals("file:////android_asset/" + p[0], shadowOf((WebView) page.findViewById(R.id.dWebView)).getLastLoadedUrl());
            assertEquals(p[1], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // Reading one byte proves the named asset is present and not empty, beyond the URL
            // string merely being passed through.
            InputStream asset = page.getAssets().open(p[0]);
            assertTrue(asset.read() != -1);
            asset.close();
            Host.click(page.findViewById(R.id.tv_left));
            // Only isFinishing is checked, since the click requests finish() but the test does not
            // drive the page's lifecycle further.
            assertTrue(page.isFinishing());
        }
    }
}
