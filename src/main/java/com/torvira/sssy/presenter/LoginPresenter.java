/*
 * Checks a mobile number and password, then posts them to the login endpoint through RxManager. It
 * reports success to the view with the returned user info, or failure with a message. The view's
 * loading indicator is shown before the request and hidden in both outcomes, and the subscription
 * is handed to the RxPresenter base through addSubscribe. getMobileCode and shortcutLogin do no
 * work here.
 */
package com.torvira.sssy.presenter;

import android.content.Context;

import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.App;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.Contract.LoginContract;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.rx.RxPresenter;
import com.torvira.sssy.rx.RxSubscriber;

import rx.Subscription;

public class LoginPresenter extends RxPresenter implements LoginContract.LoginPresenter {
    private LoginContract.View mView;
    private Context mContext;


    public LoginPresenter(LoginContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void login(String mobile, String password) {
        // CheckUtils.checkMobile decides whether anything happens; when it returns false the
        // method returns with no request and no loading indicator.
        if (CheckUtils.checkMobile(mContext, mobile)) {
            // Only null is rejected here; an empty string passes on to hashing and the request.
            if (password == null) {
                ToastUtils.toast(mContext, "密码不能为空");
                return;
            }
            mView.showL();
            // The password is sent as its MD5 hash
            Subscription subscription = RxManager.getInstance().doSubscribe1(
                    RetrofitHelper.getInstance().create().login(mobile, App.stringToMD5(password)),
                    new RxSubscriber<UserInfoBean>(mContext) {
                        @Override
                        protected void _onNext(UserInfoBean userInfoBean) {
                            mView.hideL();
                            mView.onLoginSuccess(userInfoBean);
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.hideL();
                            mView.onLoginFail(message);
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getMobileCode(String tel, String type) {

    }

    @Override
    public void shortcutLogin(String mobile, String checkCode) {
    }
}
