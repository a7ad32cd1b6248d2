/*
 * Drives a TimerManager against a bare TextView under Robolectric, waiting on real time for each
 * countdown text and then checking that a cancelled timer leaves the button restored.
 */
package com.telvebex.hs.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telvebex.hs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {

    // the Timer thread ticks in real seconds: 60 at once then 59, a restart counts from 60, timerOut restores the button and drops later ticks
    @Test
    public void countdownRestartAndRestore() throws Exception {
        final TextView tv = new TextView(Host.app());
        TimerManager timer = new TimerManager(tv, TimerManager.VFCODEFeed);
        timer.startTimer();
        // startTimer disables the view synchronously, before the first tick is shown.
        assertFalse(tv.isClickable());
        Host.waitFor(() -> "60秒重新获取".equals(tv.getText().toString()));
        Host.waitFor(() -> "59秒重新获取".equals(tv.getText().toString()));
        timer.startTimer();
        Host.waitFor(() -> "60秒重新获取".equals(tv.getText().toString()));

        timer.timerOut();
        timer.cancelTimer();
        // A late tick arrives after timerOut and cancelTimer; idling the main looper runs whatever
        // it posted, so the restored text would be overwritten if such ticks were still applied.
        timer.timerLoading(58);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tv.isClickable());
        assertEquals("发送验证码", tv.getText().toString());
        // Sleeping over one second gives a still-running timer time to tick once more; the second
        // idle flushes that tick, so unchanged text shows that the timer has stopped.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送验证码", tv.getText().toString());
    }
}
