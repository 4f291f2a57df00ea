/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObservable gives subscribers only the events of a requested class. Subscribers receive only
 * the events posted after they subscribe.
 */
package com.zennoza.tm.tminner.util2;

import io.reactivex.Observable;

/**
 * 基于Rx扩展的RxBus
 */

public final class RxBus {

    /**
     * Serialized so post may be called from several threads without breaking the subject's call
     * ordering.
     */
    private final io.reactivex.subjects.Subject<Object> bus;

    private static volatile RxBus instance;

    private RxBus() {
        bus = io.reactivex.subjects.PublishSubject.create().toSerialized(); // 此处只需要发送事件即可， 控制权完全在Observer中
        bus.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Double-checked locking, where the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static RxBus getInstance() {
        if(instance == null) {
            synchronized(RxBus.class) {
                if(instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object o) {
        bus.onNext(o); // 会回调给观察者
    }

    // 根据传递的eventType类型返回特定类型(eventType)的被观察者
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters and casts, so subscribing with a superclass also receives events of its
        // subclasses.
        return bus.ofType(eventType);
    }
}
