/*
 * This activity resets a forgotten password in two steps, shown as two layouts in one screen. Step
 * one sends a verification code to a validated phone number, which is stored in tel, and starts a
 * countdown on the request label. The presenter's result sets canGoToNext, which controls whether
 * the next button does anything. When it does, the next button saves the typed code and swaps in
 * the new-password layout. The confirm button checks the two passwords and sends tel, the MD5 of
 * the password and the code. On success it posts the phone number as event 1001 and closes.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.presenter.Contract.ResetPasswordContract;
import com.torvira.sssy.presenter.ResetPasswordPresenter;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码界面
 */
public class ForgetPasswordActivity extends BaseMvpActivity implements ResetPasswordContract.View {

    @BindView(R.id.et_forget_tel)
    EditText etForgetTel;
    @BindView(R.id.et_forget_password)
    EditText etForgetPassword;
    @BindView(R.id.tv_request_code_forget)
    TextView tvRequestCodeForget;
    @BindView(R.id.btn_forget_next)
    Button btnForgetNext;
    @BindView(R.id.ll_forget_password)
    AutoLinearLayout llForgetPassword;
    @BindView(R.id.et_forget_new_password)
    EditText etForgetNewPassword;
    @BindView(R.id.et_forget_confirm_password)
    EditText etForgetConfirmPassword;
    @BindView(R.id.btn_forget_confirm)
    Button btnForgetConfirm;
    @BindView(R.id.ll_forget_password_amend)
    AutoLinearLayout llForgetPasswordAmend;

    /**
     * A new timer is created on every code request that passes the mobile check.
     */
    private CodeTimer mCodeTimer;
    /**
     * This is set only when a code is requested, not when the field is edited. The reset request
     * and the success event both use it, so a number typed after the request is ignored.
     */
    private String tel;
    private ResetPasswordPresenter mPresenter;
    /**
     * GoToSetPassword fills this from the code field before the layouts swap, and resetPassword
     * sends it unchanged.
     */
    private String code;
    /**
     * This gates the next button. It stays false until the presenter reports that a code was sent,
     * and it returns to false when a request fails.
     */
    private boolean canGoToNext = false;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back,
                "忘记密码", 0, null, null);
        registBack();
    }

    @Override
    protected BasePresenter registePresenter() {
        // The assignment keeps a typed reference for later calls while also returning it to the
        // base class.
        return mPresenter = new ResetPasswordPresenter(mContext, this);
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
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onEventComming(EventCenter eventCent) {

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

    @OnClick({R.id.tv_request_code_forget, R.id.btn_forget_next, R.id.btn_forget_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_request_code_forget:
                getCheckCode();

                break;
            case R.id.btn_forget_next:
                // Taps before getCheckCodeSuccess are ignored silently, with no message.
                if (canGoToNext)
                    GoToSetPassword();
                break;
            case R.id.btn_forget_confirm:
                resetPassword();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        String newPwd = etForgetNewPassword.getText().toString().trim();
        String confirmPwd = etForgetConfirmPassword.getText().toString().trim();
        // The checks run in order and only the first failure is shown. For example, "abc" typed
        // twice fails the length check, while "abcdef" against "abcdeg" reaches the mismatch
        // message.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.toast(mContext, "请输入新密码");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.toast(mContext, "请再次输入新密码");
        } else if (newPwd.length() < 6) {
            ToastUtils.toast(mContext, "请输入6-12位密码");
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtils.toast(mContext, "两次输入的密码不一致，请重新输入");
        } else {
            Log.e("TAG", "ForgetPasswordActivity");
            // At this point confirmPwd equals newPwd, so hashing either gives the same value. The
            // password leaves the device as an MD5 string, together with the tel and code saved in
            // the earlier steps.
            mPresenter.resetPwd(tel, App.stringToMD5(confirmPwd), code, "2");
        }

    }

    /**
     * 跳转到修改密码界面
     */
    private void GoToSetPassword() {

        // The code must be saved here, because resetPassword reads the field value and not the
        // view.
        code = etForgetPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toast(mContext, "请输入验证码");
        } else {
            // Showing the new-password group and hiding the phone/code group keeps both steps in
            // the same activity.
            llForgetPasswordAmend.setVisibility(View.VISIBLE);
            llForgetPassword.setVisibility(View.GONE);
        }
    }


    /**
     * 获取验证码
     */
    private void getCheckCode() {
        String mobile = etForgetTel.getText().toString().trim();
        // Nothing is stored or sent unless checkMobile accepts the number.
        if (CheckUtils.checkMobile(mContext, mobile)) {
            tel = mobile;
            // The countdown starts before the request goes out, so it runs even if the request
            // later fails.
            mCodeTimer = new CodeTimer(tvRequestCodeForget);
            mCodeTimer.startTimerForTv();
            // The signature is computed from the same tel that is sent, using the app's own
            // signing helper.
            String sign = App.signStr(tel);
            mPresenter.getMobileCode(tel, "2", sign);
        }
    }


    @Override
    public void resetPwdSuccess() {

        ToastUtils.toast(mContext, "重置密码成功");
        // Event code 1001 carries the phone number; LoginActivity's onEventComming copies it into
        // its phone field.
        EventCenter eventCenter = new EventCenter(1001, tel);
        EventBus.getDefault().post(eventCenter);
        finish();
    }

    @Override
    public void resetPwdFail(String message) {
        ToastUtils.toast(mContext, message);

    }

    @Override
    public void getCheckCodeSuccess() {
        ToastUtils.toast(mContext, "获得验证码成功");
        canGoToNext = true;

    }

    @Override
    public void getCeckCodeFail(String message) {
        ToastUtils.toast(mContext, message);
        canGoToNext = false;
    }
}
