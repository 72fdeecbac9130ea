package com.torvira.sssy.rx;

import com.torvira.sssy.base.BasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: its calls are dropped when the view detaches.
 */
public class RxPresenter<T> implements BasePresenter<T> {

    private CompositeSubscription mCompositeSubscription;

    /**
     * Created anew after detchView, because an unsubscribed CompositeSubscription would
     * unsubscribe anything added to it at once.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected static <V> V checkNotNull(V reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @Override
    public void attachView(T view) {
        // The presenters keep their own view, given to their constructors.
    }

    @Override
    public void detchView() {
        if (mCompositeSubscription != null) {
            // Cancels every pending call, so no result reaches the detached view.
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
