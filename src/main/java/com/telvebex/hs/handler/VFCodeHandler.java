/*
 * Updates a verification-code timer TextView on the handler's thread. Message 0 shows the
 * remaining seconds taken from arg1. Message 1 makes the view clickable again, restores its label
 * and drops every pending message.
 */
package com.telvebex.hs.handler;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class VFCodeHandler extends Handler {
    /**
     * Held weakly so that a queued message does not keep the view alive.
     */
    WeakReference<TextView> tv_timer;

    public VFCodeHandler(TextView tv_timer){
        this.tv_timer=new WeakReference<>(tv_timer);
    }
    @Override
    public void handleMessage(Message msg) {
        TextView timer = tv_timer.get();
        switch (msg.what){
            case 0:
                timer.setText(msg.arg1 + "秒重新获取");
                break;
            case 1:
                timer.setClickable(true);
                timer.setText("发送验证码");
                removeMessages(0);
                removeCallbacksAndMessages(null);
                break;
        }
    }
}
