/*
 * Pairs the payment screen's presenter with its View: an order detail load, a cash payment and two
 * online payments. alipay returns a PayResBean through paySuccess. wxPay, whose payType is an int
 * rather than a String, returns a WXPay.DataBean through wxpaySuccess.
 */
package com.torvira.sssy.presenter.Contract;

import com.base.BaseView;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.PayResBean;
import com.torvira.sssy.wxpay.WXPay;

public interface PayContract {

    interface  PayPresenter extends BasePresenter{
        void orderInfoDetail(String userId, String token, String orderId);
        void cashPay(String amount, String orderId, String type);
        void alipay(String orderId, String payType);
        void wxPay(String orderId, int payType);
    }

    interface  View extends  BaseView{
        void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean);
        void orderInfoDetailFail(String errorMsg);
        void cashPaySuccess();
        void cashPayFial(String errMsg);

        void paySuccess(PayResBean payResBean);
        void payFail(String errMsg);
        void wxpaySuccess(WXPay.DataBean dataBean);
        void wxpayFail(String errorMsg);
    }

}
