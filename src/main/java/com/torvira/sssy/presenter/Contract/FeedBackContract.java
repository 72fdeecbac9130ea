package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

/**
 * Contract for the feedback form.
 */
public interface FeedBackContract {

    interface FeedBackPresenter extends BasePresenter{
        /**
         * linkTel is the phone number to reply to and detail the feedback text.
         */
        void feedBack(String use_mobile, String userType, String accessToken,
                      String linkTel, String detail);
    }

    interface View extends BaseView{
        void feedBackSuccess();
        void feedBackFail(String errorMsg);
    }

}
