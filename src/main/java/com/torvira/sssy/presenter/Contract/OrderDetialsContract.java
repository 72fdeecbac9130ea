/*
 * Pairs the order details screen's presenter with its View. It loads one order, queries a
 * dictionary by type and cancels the order, and each of these has a success and a fail callback.
 * The order and the dictionary answer arrive as an OrderDetialsBean and a SystemDictInfoBean list.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

public interface OrderDetialsContract {

     interface  OrderDetialsPresenter extends BasePresenter{
          void orderInfoDetail(String userId, String token, String orderId);
          void querySysDict(String dictType);
          /**
           * isWaitFor and the chosen reason, otherDesc, are passed separately.
           */
          void cancelOrder(String userId,String token,String orderId,
                           String isWaitFor,String otherDesc);
          /**
           * Unlike the other three requests, this one has no matching callback in the View below.
           * All four of its arguments are Strings and are passed as given.
           */
          void queryDriverWithGDmap(String key,String table_id,
                                    String _id,String sig);
     }

     interface  View extends BaseView{
         void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean);
         void orderInfoDetailFail(String errorMsg);
         void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
         void querySysDictFail(String errMsg);
         /**
          * Gets the server's reply to the cancellation.
          */
         void cancelOrderSuccess(String message);
         void cancelOrderFail(String errMsg);
     }

}
