/*
 * Pairs a paged order list query, filtered by a state String, with a View that receives a list of
 * OrderListBean items or an error message.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderListBean;

import java.util.List;

public interface MyOrderInfoContract {

    interface  MyOrderInfoPresenter extends BasePresenter{
        void myOrderInfo(String userId, String token,
                         String state, int pageSize, int pageNum );
    }

    interface View extends BaseView{
        void myOrderInfoSuccess(List<OrderListBean> orderListBeans);
        void myOrderInfoFail(String errorMsg);
    }

}
