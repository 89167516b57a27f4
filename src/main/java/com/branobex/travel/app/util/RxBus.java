/*
 * Keeps one process-wide bus, created lazily with double-checked locking on the volatile field. A
 * post reaches only subscribers already observing at that moment, since a PublishSubject replays
 * nothing.
 */
package com.branobex.travel.app.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** App-wide event bus on an RxJava 1 subject: post an object, observe it by its class. */
public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * SerializedSubject lets post be called from several threads at once while onNext still runs
     * one event at a time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) defaultInstance = new RxBus();
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
