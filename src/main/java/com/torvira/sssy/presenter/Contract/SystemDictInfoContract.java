/*
 * Pairs two dictionary queries by type and a courier certification submit with View callbacks.
 * Both dictionary queries answer with SystemDictInfoBean lists through separate callbacks, and the
 * submit reports success with no data.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

public interface SystemDictInfoContract {

    interface SystemDictInoPresenter extends BasePresenter{
        void querySysDict(String dictType);
        /**
         * Takes the same ten String arguments, in the same order, as ExpressContract's
         * expressAuthorize, with userId and token in place of use_mobile and accessToken.
         */
        void expressAuthorize(String userId, String token,
                              String expressName, String expressId, String courierName,
                              String telephone, String address, String lon, String lat,
                              String cityCode);
        void querySysDictUrl(String dictType);
    }

    interface  View extends BaseView{
        void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictFail(String errorMsg);
        void expressAuthorizeSuccess();
        void expressAuthorizeFail(String errMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
