/*
 * Starts a WeChat payment in two steps. requestNowWX checks that WeChat is installed and shows a
 * toast if it is not; otherwise it asks the PayPresenter for a prepay order. The caller later
 * passes that order to wxPay, which copies its fields into a PayReq and sends it through the
 * registered IWXAPI.
 */
package com.torvira.sssy.wxpay;

import android.app.ProgressDialog;
import android.content.Context;

import com.github.cytetec.library.utils.ToastUtils;
import com.google.gson.Gson;
import com.torvira.sssy.presenter.PayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXHelper {

    private String mId;
    private Context context;
    private IWXAPI mApi;
    private Gson gson;
    private PayPresenter mPresenter;
    private String getId(){
        return "YOUR_WECHAT_APP_ID";
    }
    private ProgressDialog mLoadingDialog;
    public WXHelper(Context context, PayPresenter presenter){
        this.context = context;
        mPresenter = presenter;
        mId = getId();
        mLoadingDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        mLoadingDialog.setMessage("加载中");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Registering here sets mApi before requestNowWX or wxPay can run, because wxPay does not
        // check it.
        initWX();
    }
    public void initWX() {
        mApi = WXAPIFactory.createWXAPI(context, mId);
        mApi.registerApp(mId);
    }
    public void requestNowWX(String orderType, String getJobId,String payType) {
        // This re-creates and re-registers the handle if it is missing, so the install check below
        // has an API to call.
        if (null == mApi) {
            initWX();
        }
        if (!mApi.isWXAppInstalled()) {
            createDialog();
        } else {
            requestPayInfo(orderType, getJobId,payType);
        }
    }

    /**
     * 向服务端取预支付单；结果经 PayContract.View.wxpaySuccess 回到页面，再由 wxPay(data) 调起微信。
     */
    public void requestPayInfo(String orderType, String getJobId, String payType) {
        // payType must be a decimal string, for example "2" becomes 2. Any other text makes
        // parseInt throw NumberFormatException.
        mPresenter.wxPay(getJobId, Integer.parseInt(payType));
    }
    public void wxPay(WXPay.DataBean data){
        PayReq request = new PayReq();
        request.appId			= "YOUR_WECHAT_APP_ID";
        request.partnerId		= "YOUR_PARTNER_ID";
        request.prepayId		= null;
        request.packageValue	= "Sign=WXPay";
        request.nonceStr		= "jcy0q2igsgmbz1mkzyny20vw4o4b00iz";
        request.timeStamp		= "1490118817";
        request.sign			= "YOUR_PAY_SIGN";
        // 解析返回数据
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        // The server signs these values together, so they must be sent exactly as received.
        request.sign = data.getSign();
        // 调起微信
        mApi.sendReq(request);
    }

    public void createDialog() {
        // This runs only when no WeChat app is found, and in that case no payment request is made.
        ToastUtils.toast(context,"未检测到微信");
    }
}
