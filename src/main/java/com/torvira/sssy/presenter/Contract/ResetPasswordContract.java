package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;

/**
 * Contract for resetting a password with an SMS check code.
 */
public interface ResetPasswordContract {

    interface ResetPasswordPresenter extends BasePresenter{
        void getMobileCode(String userId, String checkCodeType, String code);
        /**
         * Both newPassword and confirmPwd are sent, so the server can compare them.
         */
        void resetPwd(String userId,String newPassword,String checkCode,String confirmPwd);
    }

    interface View extends BaseView{
        void getCheckCodeSuccess();
        /**
         * Failure callback for getMobileCode.
         */
        void getCeckCodeFail(String errorMsg);
        void resetPwdSuccess();
        void resetPwdFail(String errorMsg);
    }

}
