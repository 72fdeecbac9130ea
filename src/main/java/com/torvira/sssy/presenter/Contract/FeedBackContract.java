package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

/**
 * Contract for the feedback form.
 */
public interface FeedBackContract {

    interface FeedBackPresenter extends BasePresenter{
        /**
         * imgs is one String, so several images have to be packed into it by the caller.
         */
        void feedBack(String userId, String token, String contentMsg,
                      String contactWay, String imgs);
    }

    interface View extends BaseView{
        void feedBackSuccess();
        void feedBackFail(String errorMsg);
    }

}
