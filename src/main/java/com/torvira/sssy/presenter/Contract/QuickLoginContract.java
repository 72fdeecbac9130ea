/*
 * Pairs check code login with a mobile code request. For login, the View hears a UserInfoBean or
 * an error message. For the code request, it hears a bare success or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;

public interface QuickLoginContract {

    interface QuickLoginPresenter extends BasePresenter{
        void quickLogin(String mobile, String checkCode);
        /**
         * Needs the code type and a signature as well as the phone number.
         */
        void getMobileCode(String tel, String type , String sign);
    }

    interface  View extends BaseView{
                void onLoginSuccess(UserInfoBean userInfoBean);
                void onLoginFail(String errorMsg);
                void onGetCodeSuccess();
                void onGetCodeFail(String errorMsg);
    }

}
