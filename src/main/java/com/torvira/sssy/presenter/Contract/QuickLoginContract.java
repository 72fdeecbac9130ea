package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;

/**
 * Contract for SMS-code login.
 */
public interface QuickLoginContract {

    interface QuickLoginPresenter extends BasePresenter{
        void quickLogin(String userId, String code);
        /**
         * Needs a token as well as the phone number and the code.
         */
        void getMobileCode(String phoneNum, String code , String token);
    }

    interface  View extends BaseView{
                void onLoginSuccess(UserInfoBean userInfoBean);
                void onLoginFail(String errorMsg);
                void onGetCodeSuccess();
                void onGetCodeFail(String errorMsg);
    }

}
