/*
 * Runs a 60-second countdown on a java.util.Timer background thread and forwards each tick to a
 * VFCodeHandler, which updates the TextView on the thread that built this manager. startTimer
 * disables clicks and restarts the count from zero. Each tick sends the remaining seconds, and
 * when the count reaches 60 the task sends the finish message and cancels itself. The view and
 * handler are set only when the constructor receives state VFCODEFeed.
 */
package com.telvebex.hs.manager;

import android.os.Message;
import android.widget.TextView;

import com.telvebex.hs.handler.VFCodeHandler;
import com.telvebex.hs.listener.RecordTimerOutListener;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager implements RecordTimerOutListener {

    private final static int tMax = 60;
    private Timer timer;
    private TimerTask timerTask;
    public static final int VFCODEFeed = 0x11115;
    TextView tv_timer;
    VFCodeHandler codeHandler;

    public TimerManager(TextView tv_timer, int state) {
        if (state == VFCODEFeed) {
            this.tv_timer = tv_timer;
            codeHandler=new VFCodeHandler(tv_timer);
        }
    }

    private int tc;

    /**
     * 开始倒计时
     */
    public void startTimer() {
        cancelTimer();// 重置
        tv_timer.setClickable(false);
        if (codeHandler!=null){
            codeHandler.removeCallbacksAndMessages(null);
        }


        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Seconds left are reported before the check, so the ticks show 60 down to 0: at
                // tc 0 the task sends 60, and at tc 60 it sends 0 and then finishes.
                timerLoading(tMax - tc);
                if (tc == tMax) {
                    timerOut();
                    cancelTimer();
                    return;
                }
                tc++;
            }
        };
        // The first tick runs at once and then one runs per second, so the finish comes about 60
        // seconds after start.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 结束倒计时
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            tc = 0;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void timerOut() {
        Message message = Message.obtain();
        message.what = 1;
        codeHandler.sendMessage(message);
    }

    @Override
    public void timerLoading(int seconds) {
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = seconds;
        codeHandler.sendMessage(message);

    }
}
