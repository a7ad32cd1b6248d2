/*
 * Checks that each of three buttons on RegisterSuccessActivity starts TabActivity and finishes the
 * page, and that only tv_register also posts an account_setting TagEvent on RxBus. One subscriber
 * gathers tags across all three rounds, so the list is cumulative.
 */
package com.telvebex.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvebex.hs.Host;
import com.telvebex.hs.R;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RegisterSuccessActivityTest {

    // tv_left and tv_tab open TabActivity; tv_register opens it and posts account_setting
    @Test
    public void everyButtonOpensTabs() {
        List<String> tags = new ArrayList<>();
        Disposable bus = RxBus.getDefault().toFlowable(TagEvent.class).subscribe(e -> tags.add(e.getTag()));
        // tv_register comes last: the list must stay empty after tv_left and tv_tab and hold one
        // tag only after it.
        for (int id : new int[]{R.id.tv_left, R.id.tv_tab, R.id.tv_register}) {
            // A new page per button, since each click finishes the page it was made on.
            RegisterSuccessActivity page = Host.start(RegisterSuccessActivity.class, new Intent(Host.app(), RegisterSuccessActivity.class));
            Host.click(page.findViewById(id));
            assertEquals(TabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());
            assertEquals(id == R.id.tv_register ? Arrays.asList("account_setting") : Arrays.asList(), tags);
        }
        // Disposing ends this subscriber's collection once the rounds are done.
        bus.dispose();
    }
}
