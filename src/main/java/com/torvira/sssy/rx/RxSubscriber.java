package com.torvira.sssy.rx;

import android.content.Context;

import com.github.cytetec.library.utils.NetWorkUtil;
import com.torvira.sssy.R;

import rx.Subscriber;

/**
 * Hands a call's result to _onNext, and any failure as a message to _onError: the server's own
 * message for a refusal, the network message when there is no connection or the call failed.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private Context mContext;

    public RxSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onStart() {
        // Runs before the request starts. Unsubscribing here keeps it from being sent, and the
        // view gets the network message instead.
        if (!NetWorkUtil.isNetWorkOK(mContext)) {
            unsubscribe();
            _onError(mContext.getString(R.string.net_err));
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxManager.ServerException) {
            _onError(e.getMessage());
        } else {
            // Any failure other than a server refusal, a parse error included, is shown as the
            // network message.
            e.printStackTrace();
            _onError(mContext.getString(R.string.net_err));
        }
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
