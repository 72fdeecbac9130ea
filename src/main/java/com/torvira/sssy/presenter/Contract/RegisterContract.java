package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.model.bean.UserTokenBean;

import java.util.List;

/**
 * Contract for registering a new account.
 */
public interface RegisterContract {

    interface RegisterPresenter extends BasePresenter{
        /**
         * referID is the referrer's id; a new account gets back a UserTokenBean.
         */
        void register(String userId,String code,String password,String referID);
        /**
         * safeCode is sent along with the phone number when asking for an SMS code.
         */
        void getMobileCode(String phoneNum,
                           String safeCode,
                           String codeType);
        void querySysDictUrl(String dictType);
    }

    interface  View extends BaseView{
        void registerSuccess(UserTokenBean userTokenBean);
        void registerFail(String erroMsg);
        void onGetCodeSuccess();
        void onGetCodeFail(String errorMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
