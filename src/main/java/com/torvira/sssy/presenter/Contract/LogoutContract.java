/*
 * Pairs a logout request by user id and a dictionary URL query by type with a View that hears
 * success or an error for each. The dictionary answer is a SystemDictInfoBean list.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

public interface LogoutContract {

    interface  LogoutPresenter extends BasePresenter{
        void logout(String userId);
        void querySysDictUrl(String dictType);
    }

    interface  View extends BaseView{
        void logoutSuccess();
        void logoutFail(String errorMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
