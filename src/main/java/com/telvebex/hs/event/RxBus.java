/*
 * Process-wide event bus: one instance, created when RxBusHolder is first loaded by getDefault,
 * wraps a PublishProcessor, and post pushes any object to all current subscribers, who filter by
 * class. A PublishProcessor does not replay, so events posted before a subscription are never seen
 * by it.
 */
package com.telvebex.hs.event;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private static final String TAG = RxBus.class.getSimpleName();

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // processor's onNext rules.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    public void post(Object o) {
        if (o instanceof TagEvent) {
            TagEvent event=(TagEvent) o;
            Log.d(TAG,"Tag = " +event.getTag());
        }
        bus.onNext(o);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType passes only events that are instances of eventType, subclasses included.
        return bus.ofType(eventType);
    }

    public <T> Disposable toDefaultFlowable(Class<T> eventType, Consumer<T> next) {
        // The returned Disposable is the only handle to stop delivery; IndexFragment disposes it
        // in onDestroy.
        return bus.ofType(eventType).compose(RxUtil.rxSchedulerHelper()).subscribe(next);
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

}
