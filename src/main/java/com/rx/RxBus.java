/*
 * Provides one shared event bus for the process: getDafault lazily builds a single instance, send
 * pushes any object into its subject, and toObservalbe returns that same subject for subscribers.
 */
package com.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus mDafaultInstance;
    private final Subject<Object, Object> _bus;
    private RxBus(){
        // The serialized wrapper lets send run from several threads; a PublishSubject delivers
        // only events sent after subscribing.
        _bus = new SerializedSubject<>(PublishSubject.create());
    }
    public static RxBus getDafault(){
        if(mDafaultInstance == null){
            synchronized (RxBus.class){
                if(mDafaultInstance == null){
                    mDafaultInstance = new RxBus();
                }
            }
        }
        return mDafaultInstance;
    }
    public void send(Object object){
        _bus.onNext(object);
    }
    public Observable<Object> toObservalbe(){
        return _bus;
    }
}
