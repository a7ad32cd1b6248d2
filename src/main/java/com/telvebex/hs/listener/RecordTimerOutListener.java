package com.telvebex.hs.listener;

/**
 * TimerManager calls both methods from its Timer background thread.
 */
public interface RecordTimerOutListener {
    /**
     * 定时器结束
     */
    void timerOut();

    /**
     * 定时器进行中
     *
     * @param seconds 剩余秒数
     */
    void timerLoading(int seconds);
}
