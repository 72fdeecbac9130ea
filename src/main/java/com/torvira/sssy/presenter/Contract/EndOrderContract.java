package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.EndOrderBean;

/**
 * Contract for ending a trip order.
 */
public interface EndOrderContract {

    interface EndOrderPresenter extends BasePresenter{
        /**
         * Positions are passed as Strings; their format is set by the callers.
         */
        void endOrder(String userId,
                      String orderId,
                      String startPosition,
                      String endPosition);
    }

    interface View extends BaseView{
        /**
         * The result bean carries what the view shows once the order has ended.
         */
        void endOrderSuccess(EndOrderBean endOrderBean);
        void endOrderFail(String msg);
    }

}
