/*
 * Presenter for the guide screen that keeps the view and context given to its constructor;
 * getGuideListImg does no work here.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.torvira.sssy.presenter.Contract.GuideContract;
import com.torvira.sssy.rx.RxPresenter;

public class GuidePresenter extends RxPresenter implements GuideContract.GuidePresenter{
    private GuideContract.View mView;
    private Context mContext;

    public GuidePresenter(Context mContext, GuideContract.View mView) {
        this.mView = checkNotNull(mView);
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getGuideListImg(String type, String business) {
    }
}
