package com.torvira.sssy.rx;

import com.torvira.sssy.model.bean.HttpResult;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs the server calls off the main thread and unwraps the reply envelope; also the timers of
 * the start screens.
 */
public class RxManager {

    private static final RxManager INSTANCE = new RxManager();

    public static RxManager getInstance() {
        return INSTANCE;
    }

    /**
     * A reply with ok false becomes an error carrying the server's message; otherwise the
     * subscriber gets res.
     */
    public <T> Subscription doSubscribe1(Observable<HttpResult<T>> observable, RxSubscriber<T> subscriber) {
        // This map sits upstream of the scheduler switch, so the check runs on the io thread. A
        // ServerException thrown here reaches the subscriber's onError.
        return observable.map(new Func1<HttpResult<T>, T>() {
            @Override
            public T call(HttpResult<T> result) {
                if (!result.isOk()) {
                    throw new ServerException(result.getMessage());
                }
                return result.getRes();
            }
        }).compose(RxManager.<T>rxSchedulerHelper()).subscribe(subscriber);
    }

    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Requests run on the io pool and results come back on the main thread, where the
                // subscriber may touch views.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Counts down from the given seconds to 0, one value a second.
     */
    public static Observable<Integer> countDown(final int time) {
        // interval emits 0 at once, then one value a second. With time 3 the map gives 3, 2, 1, 0,
        // and take(4) ends the stream after 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxManager.<Long>rxSchedulerHelper())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return time - increaseTime.intValue();
                    }
                }).take(time + 1);
    }

    public static Subscription DelayJumpByTimer(int delaySeconds, Action1 action) {
        // Emits once after the delay, on the main thread. Unsubscribing the returned Subscription
        // before then cancels the action.
        return Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .compose(RxManager.<Long>rxSchedulerHelper())
                .subscribe(action);
    }

    /**
     * A refusal by the server, with its message.
     */
    public static class ServerException extends RuntimeException {
        /**
         * Unchecked so that it can be thrown from Func1.call.
         */
        public ServerException(String message) {
            super(message);
        }
    }
}
