/*
 * Pairs password login, code login and mobile code requests with a View. The View's two callbacks
 * carry a UserInfoBean when login succeeds or an error message when it fails.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;

public interface LoginContract {

    interface  LoginPresenter extends BasePresenter{
        void login(String phoneNum, String Password);
        void shortcutLogin(String phoneNum, String messageSendAuthCode);
        void getMobileCode(String phoneNum, String codeType);
    }

    interface View extends BaseView{
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onLoginFail(String errorMsg);
    }

}
