/*
 * Checks that TitleColorActivity fades in its title background as its 20-row list scrolls: the
 * alpha equals the scrolled distance divided by the first row's height minus the title bar's
 * height, and goes back to 0 at the top.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleColorActivityTest {

    // 20 rows; the title background is clear at the top, its alpha the scrolled distance over (first row - title) height
    @Test
    public void titleFadesWithTheScroll() throws Exception {
        TitleColorActivity a = Host.start(TitleColorActivity.class, new Intent(Host.app(), TitleColorActivity.class));
        // Heights are measured only after layout; without it both would be 0 and max would be 0.
        Host.settle();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View background = a.findViewById(R.id.backGroundView);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(0f, background.getAlpha(), 0.001f);
        // max is the distance over which the title goes from clear to opaque; for a 300 px row and
        // a 100 px title it is 200, so scrolling 20 gives 0.1 and 30 in all gives 0.15.
        float max = list.getChildAt(0).getHeight() - a.findViewById(R.id.titleLayout).getHeight();
        list.scrollBy(0, 20);
        assertEquals(20 / max, background.getAlpha(), 0.001f);
        list.scrollBy(0, 10);
        assertEquals(30 / max, background.getAlpha(), 0.001f);
        // Scrolling back by the full 30 returns the alpha to 0, so the alpha follows the total
        // offset rather than the size of each step.
        list.scrollBy(0, -30);
        assertEquals(0f, background.getAlpha(), 0.001f);
    }
}
