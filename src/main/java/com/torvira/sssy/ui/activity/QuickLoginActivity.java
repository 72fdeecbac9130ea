/*
 * Requesting a code trims and checks the phone number, starts a countdown on the request view and
 * asks the presenter for a code with the number, a fixed type "3" and a signature from
 * App.signStr. Submitting checks the number again, requires a non-empty code and calls the
 * presenter's quickLogin. Success stores the user in shared preferences, the App instance and
 * UserController, then opens MainActivity and closes this screen, while each failure callback just
 * shows its message.
 */
package com.torvira.sssy.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.CodeTimer;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.presenter.Contract.QuickLoginContract;
import com.torvira.sssy.presenter.QuickLoginPresenter;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @Description: 快捷登录
 * @Details:主要是短信验证码登录
 */
public class QuickLoginActivity extends BaseMvpActivity implements QuickLoginContract.View {

    /**
     * Assigned in registePresenter; both the code request and the login go through it.
     */
    private QuickLoginPresenter mPresenter = null;

    @BindView(R.id.et_login_tel)
    EditText etLoginTel;
    @BindView(R.id.et_login_password)
    EditText etCheckCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_request_code)
    TextView tvRequestCode;
    @BindView(R.id.tv_quick_login_agreement)
    TextView tvQuickLoginAgreement;
    @BindView(R.id.tv_user_agreement)
    AutoLinearLayout llUserAgreement;

    /**
     * tel and checkCode are refreshed from the inputs on each tap, so they hold the last submitted
     * values, not live input.
     */
    private String tel;
    private String checkCode;
    /**
     * A new CodeTimer is created for each accepted code request and replaces the previous
     * reference.
     */
    private CodeTimer mCodeTimer;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "快捷登录",
                0, null, null);
        registBack();
        // The underline is added to the existing paint flags, which keep anti-aliasing.
        tvQuickLoginAgreement.setPaintFlags(tvQuickLoginAgreement.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new QuickLoginPresenter(this, this);
        return mPresenter;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.btn_login, R.id.tv_request_code, R.id.tv_quick_login_agreement})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://提交请求
                submit();
                break;
            case R.id.tv_request_code://获取验证码
                getCheckCode();
                break;
            case R.id.tv_quick_login_agreement://用户协议
                readyGo(UserAgreementActivity.class);
                break;
        }
    }

    /**
     * 提交请求
     * 参数校验
     */
    private void submit() {
        tel = etLoginTel.getText().toString().trim();
        checkCode = etCheckCode.getText().toString().trim();

        // Nothing happens unless CheckUtils.checkMobile accepts the trimmed number; an empty code
        // then stops with a prompt before any request is made.
        if (CheckUtils.checkMobile(mContext, tel)) {
            if (checkCode == null || checkCode.equals("")) {
                tip("请输入验证码");
                return;
            } else {
                //实现登录
                mPresenter.quickLogin(tel, checkCode);
            }
        }
    }

    /**
     * 请求验证码
     */
    private void getCheckCode() {
        tel = etLoginTel.getText().toString().trim();

        // The countdown starts before the presenter call, and neither code callback here stops it,
        // so it runs whatever the request's outcome.
        if (CheckUtils.checkMobile(mContext, tel)) {
            mCodeTimer = new CodeTimer(tvRequestCode);
            mCodeTimer.startTimerForTv();
            // The signature is computed from the same trimmed number that is sent, so the two must
            // stay in step if either changes.
            String signStr = App.signStr(tel);
            mPresenter.getMobileCode(tel, "3", signStr);
        }
    }

    //快捷登录成功
    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        tip("登录成功");

        // The user is saved to preferences with the login flag, the App instance and
        // UserController, all before MainActivity is started and this screen finished.
        ShareProferenceUtil.seveBeanByFastJson(mContext, ShareProferenceUtil.LOGIN_USERINFO_LABEL, userInfoBean);
        ShareProferenceUtil.setIsLogin(this, true);

        App.getInstance().setmUserInfoBean(userInfoBean);
        UserController.saveLoginInfo(userInfoBean);

        readyGo(MainActivity.class);
        finish();
    }

    //快捷登录失败
    @Override
    public void onLoginFail(String message) {
        tip(message);
    }

    //获取验证码成功
    @Override
    public void onGetCodeSuccess() {
        tip(getString(R.string.get_check_code_success));
    }

    //获取验证码失败
    @Override
    public void onGetCodeFail(String message) {
        tip(message);
    }
}
