/*
 * Pairs a guide image request, keyed by type and business Strings, with a View that gets the
 * result as an untyped Object or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

/**
 * 引导页
 */

public interface GuideContract {

    interface  GuidePresenter extends BasePresenter{
        void getGuideListImg(String type, String business);
    }

    interface View extends BaseView{
        void onGetGuideListImgSucess(Object obj);
        void onGetGuideListImgFailed(String errorMsg);
    }

}
