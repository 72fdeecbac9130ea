/*
 * Pairs one end-order request with a View that receives either the resulting EndOrderBean or an
 * error message. The request sends the phone, order number, access token and option type, all as
 * Strings.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.EndOrderBean;

public interface EndOrderContract {

    interface EndOrderPresenter extends BasePresenter{
        /**
         * optionType is "1" to agree to end the order and "2" to refuse.
         */
        void endOrder(String use_mobile,
                      String orderNo,
                      String accessToken,
                      String optionType);
    }

    interface View extends BaseView{
        void endOrderSuccess(EndOrderBean endOrderBean);
        void endOrderFail(String msg);
    }

}
