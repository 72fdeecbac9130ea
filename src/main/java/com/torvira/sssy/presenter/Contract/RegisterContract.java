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
         * adCode is the area code of the location fix; a new account gets back a UserTokenBean.
         */
        void register(String mobile,String checkCode,String password,String adCode);
        /**
         * sign is sent along with the phone number when asking for an SMS code.
         */
        void getMobileCode(String tel,
                           String type,
                           String sign);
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
