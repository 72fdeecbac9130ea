/*
 * Pairs the courier screen's presenter with its View, and each of the four requests has its own
 * success and fail callback. The certification lookup returns a QueryExpressBean, and both
 * dictionary queries return SystemDictInfoBean lists. The certification submit reports success
 * with no data.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.QueryExpressBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

public interface ExpressContract {

    interface ExpressPresenter extends BasePresenter{
        /**
         * Looks up the user's courier certification.
         */
        void queryExpress(String use_mobile, String accessToken);
        /**
         * Sends the courier's company, name, phone, address and position in one call; success
         * gives no data back.
         */
        void expressAuthorize(String use_mobile, String accessToken,
                              String expressName, String expressId, String courierName,
                              String telephone, String address, String lon, String lat,
                              String cityCode);
        /**
         * Both dictionary queries take only a dictType but answer through separate callbacks, so
         * the View can tell which one replied.
         */
        void querySysDict(String dictType);
        void querySysDictUrl(String dictType);
    }

    interface View extends BaseView{
        void queryExpressSuccess(QueryExpressBean queryExpress);
        void queryExpressFail(String errorMsg);
        void expressAuthorizeSuccess();
        void expressAuthorizeFail(String errMsg);
        void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictFail(String errorMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
