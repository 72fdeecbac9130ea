/*
 * Shows a full-screen splash image with a skip label and a short countdown, then opens the main
 * screen if a saved login exists, or the login screen if not. initViewsAndEvents sets full-screen
 * mode and calls showImg, which subscribes to RxManager.countDown. When the subscription starts,
 * the splash views are revealed. Each tick rewrites the skip label, and completion calls
 * goLoginIOrMain. Tapping the skip label calls the same method sooner. The subscription is kept in
 * mSubscription so that goLoginIOrMain and onDestroy can cancel it.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.orhanobut.logger.Logger;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class AdverActivity extends BaseMvpActivity {
    private String DEFAULT_IMG = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1488690046384&di=7e0290b1150b7e309e363c7742dd1bfd&imgtype=0&src=http%3A%2F%2Fimg5.duitang.com%2Fuploads%2Fitem%2F201601%2F30%2F20160130164234_Rv52c.thumb.700_0.jpeg";
    /**
     * Passed to RxManager.countDown in showImg; that helper decides the unit and the values each
     * tick carries.
     */
    private final int  COUT_DOWN_TIME = 1;
    @BindView(R.id.ad_ignore)   FrameLayout mAdIgnore;

    @BindView(R.id.skip_real)   TextView mSkipReal;
    @BindView(R.id.splash_view) ImageView mSplashView;
    @BindView(R.id.ad_click_small) ImageView mAdClickSmall;

    /**
     * Null until showImg subscribes; read by goLoginIOrMain and onDestroy to stop the countdown.
     */
    private Subscription mSubscription;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_adver;
    }


    @Override
    protected BasePresenter registePresenter() {
        // No presenter is used here, so null is handed to the base class.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Full screen is set before showImg so the splash is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showImg();

    }

    private void showImg() {
        mSubscription = RxManager.countDown(COUT_DOWN_TIME)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //准备显示图片
                        mSplashView.setImageResource(R.mipmap.splash);
                        mAdClickSmall.setVisibility(View.VISIBLE);
                        mSplashView.setVisibility(View.VISIBLE);
                        mAdIgnore.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        Logger.i("结束倒计时");
                        //计数已完毕
                        goLoginIOrMain();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        //显示数字不断减少
                        mSkipReal.setText(TextUtils.concat(integer + "s", "跳过"));
                    }
                });
    }

    /**
     * Reached either by completion or by the skip tap; unsubscribing first means a skip stops the
     * countdown from calling this method a second time on completion.
     */
    private void goLoginIOrMain() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            //取消订阅
            mSubscription.unsubscribe();
        }
        if (ShareProferenceUtil.getIsLogin(this)) {
            // The saved user is read back with fastjson under LOGIN_USERINFO_LABEL.
            UserInfoBean bean = ShareProferenceUtil.getBeanByFastJson(mContext,ShareProferenceUtil.LOGIN_USERINFO_LABEL,UserInfoBean.class);
            if (bean!=null)
            {
                Logger.d("自动登录 ->"+bean.toString());
            }
            // The null check above guards only the log line; the bean is handed to App and
            // UserController whether or not it is null.
            App.getInstance().setmUserInfoBean(bean);
            UserController.saveLoginInfo(bean);
            startActivity(new Intent(AdverActivity.this, MainActivity.class));
        }
        else {
            startActivity(new Intent(AdverActivity.this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Bound through the generated view binding, which routes the skip label's clicks here.
     */
    @OnClick({R.id.skip_real})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_real:
                goLoginIOrMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown if the activity is destroyed first, so onCompleted cannot start
        // another screen afterward.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            //取消订阅
            mSubscription.unsubscribe();
        }
    }
}
