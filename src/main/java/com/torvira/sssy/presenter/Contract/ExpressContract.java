package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.QueryExpressBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

/**
 * Contract for the express screen: tracking, authorization and dictionary lookups.
 */
public interface ExpressContract {

    interface ExpressPresenter extends BasePresenter{
        /**
         * Looks up a shipment by its number and company.
         */
        void queryExpress(String expressNo, String Company);
        /**
         * Sends the sender's identity and full address in one call; success gives no data back.
         */
        void expressAuthorize(String userId, String token,
                              String name, String phone, String cardId,
                              String address, String city, String district, String street,
                              String remark);
        /**
         * querySysDict and querySysDictUrl report on separate callback pairs, so the view can tell
         * the two answers apart.
         */
        void querySysDict(String dictType);
        void querySysDictUrl(String dictType);
    }

    interface View extends BaseView{
        void queryExpressSuccess(QueryExpressBean queryExpress);
        void queryExpressFail(String errorMsg);
        void expressAuthorizeSuccess();
        void expressAuthorizeFail(String errMsg);
        /**
         * Both dictionary queries return the same bean type.
         */
        void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictFail(String errorMsg);
        void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
        void querySysDictUrlFail(String errorMsg);
    }

}
