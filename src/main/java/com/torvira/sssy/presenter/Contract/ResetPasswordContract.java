/*
 * Pairs a check code request, which takes phone, type and sign, with a password reset, which takes
 * mobile, new password, check code and user type. Each has a success callback with no data and an
 * error callback.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

public interface ResetPasswordContract {

    interface ResetPasswordPresenter extends BasePresenter{
        void getMobileCode(String tel, String type, String sign);
        /**
         * userType tells the server which kind of account resets its password.
         */
        void resetPwd(String mobile,String password,String checkCode,String userType);
    }

    interface View extends BaseView{
        void getCheckCodeSuccess();
        void getCeckCodeFail(String errorMsg);
        void resetPwdSuccess();
        void resetPwdFail(String errorMsg);
    }

}
