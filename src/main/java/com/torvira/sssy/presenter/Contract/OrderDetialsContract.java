package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;

import java.util.List;

/**
 * Contract for the order details screen, which also handles cancelling.
 */
public interface OrderDetialsContract {

     interface  OrderDetialsPresenter extends BasePresenter{
          void orderInfoDetail(String userId, String orderId, String token);
          void querySysDict(String dictType);
          /**
           * cancelReason is free text and cancelCode is a code; they are passed separately.
           */
          void cancelOrder(String orderId,String userId,String cancelReason,
                           String token,String cancelCode);
          /**
           * Has no callback in this View, so results come back some other way.
           */
          void queryDriverWithGDmap(String userId,String orderId,
                                    String token,String driverId);
     }

     interface  View extends BaseView{
         void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean);
         void orderInfoDetailFail(String errorMsg);
         void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans);
         void querySysDictFail(String errMsg);
         /**
          * Returns the cancelled order's id.
          */
         void cancelOrderSuccess(String orderId);
         void cancelOrderFail(String errMsg);
     }

}
