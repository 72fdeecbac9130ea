/*
 * Registration screen that checks a phone number, password, confirmation and SMS code, then asks
 * RegisterPresenter to register with the hashed password and App.adCode. Request-code and register
 * taps reach OnClick through the binding. The presenter answers through the RegisterContract.View
 * callbacks: success posts the number on EventBus and closes the screen, failures show a tip. An
 * agreement tap looks up the agreement URL through the presenter and opens it in BaseWebActivity.
 */
package com.torvira.sssy.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.CodeTimer;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.model.bean.UserTokenBean;
import com.torvira.sssy.presenter.Contract.RegisterContract;
import com.torvira.sssy.presenter.RegisterPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseMvpActivity implements RegisterContract.View {

    /**
     * A new timer is made on every request-code tap, and it counts down on tvRequestCode.
     */
    private CodeTimer mCodeTimer;
    @BindView(R.id.tv_register_request_code)
    TextView tvRequestCode;
    @BindView(R.id.et_register_tel)
    EditText etTel;
    @BindView(R.id.et_register_password)
    EditText etPW;
    @BindView(R.id.et_confirm_register_password)
    EditText etConfirmRegisterPassword;
    @BindView(R.id.tv_register_user_agreement)
    TextView tvRegisterUserAgreement;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    /**
     * These are read from the inputs and trimmed on each register or request-code tap, and tel is
     * sent later with the success event.
     */
    private String tel, checkCode, passWord, confirmPassword;

    private RegisterPresenter mPresenter;

    private List<EditText> editList = new ArrayList<>();

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "注册", -1, null, null);
        registBack();

        OnlyShowNumberKeyBoard();

        // underline the agreement text, keeping the existing paint flags (anti-aliasing)
        tvRegisterUserAgreement.setPaintFlags(tvRegisterUserAgreement.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    private void OnlyShowNumberKeyBoard() {
        // Clearing the list first means each input is listed only once if this runs again.
        if (editList != null) {
            editList.clear();
        }

        editList.add(etTel);
        editList.add(etCheckCode);

        setNumberOnlyForET(editList);
    }

    @Override
    protected BasePresenter registePresenter() {

        // The presenter is kept in mPresenter as well as returned, because the click handlers and
        // register call it directly.
        mPresenter = new RegisterPresenter(this, this);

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
        return R.layout.activity_register;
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
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.btn_register, R.id.tv_register_request_code, R.id.tv_user_agreement})
    public void OnClick(View v) {

        // tv_user_agreement asks the presenter for the agreement URL, and the answer comes back in
        // querySysDictUrlSuccess or querySysDictUrlFail.
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                mPresenter.querySysDictUrl("userAgreementUrl");
                break;
            case R.id.tv_register_request_code:
                getMobileCode();
                break;
            case R.id.btn_register:
                register();
                break;
            default:
                break;
        }
    }

    /**
     * 开始注册
     */
    private void register() {
        // The checks run in a fixed order and stop at the first failure: phone, password,
        // confirmation, match, code, then location. For example, password "abc" with confirmation
        // " abd" trims to "abd", fails the match check and shows the mismatch toast, so nothing
        // reaches the presenter.
        tel = etTel.getText().toString().trim();
        passWord = etPW.getText().toString().trim();
        checkCode = etCheckCode.getText().toString().trim();
        confirmPassword = etConfirmRegisterPassword.getText().toString().trim();

        if (CheckUtils.checkMobile(mContext, tel)) {

            if (passWord == null || "".equals(passWord)) {
                ToastUtils.toast(mContext, "请输入密码");
                return;
            }

            if (confirmPassword == null || "".equals(confirmPassword)) {
                ToastUtils.toast(mContext, "请确认密码");
                return;
            }

            if (passWord != null && confirmPassword != null && !passWord.equals("") && !confirmPassword.equals("") && !passWord.equals(confirmPassword)) {
                ToastUtils.toast(mContext, "两次输入的密码不一致，请重新输入");
                return;
            }

            if (checkCode == null || "".equals(checkCode)) {
                ToastUtils.toast(mContext, "请输入验证码");
                return;
            }

            if (CheckUtils.checkMobile(mContext, tel)) {
                // 获取adcode并注册
                if (App.adCode != null) {
                    // The password is sent only as its App.stringToMD5 string, together with
                    // App.adCode; when adCode is null, no request is sent and the user is asked to
                    // turn on location.
                    mPresenter.register(tel, checkCode, App.stringToMD5(passWord), App.adCode);
                } else {
                    // 定位失败
                    Log.e("TAG", "AdCode :" + App.adCode);
                    tip("定位获取失败，请打开定位");
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getMobileCode() {
        // A new CodeTimer is bound to tvRequestCode before the number is checked, but it only
        // starts once checkMobile accepts the number.
        mCodeTimer = new CodeTimer(tvRequestCode);

        tel = etTel.getText().toString().trim();
        passWord = etPW.getText().toString().trim();
        // passWord holds the hash here; register reads the password field again from the input, so
        // this value is not used there.
        passWord = App.stringToMD5(passWord);
        checkCode = etCheckCode.getText().toString().trim();

        if (CheckUtils.checkMobile(mContext, tel)) {
            mCodeTimer.startTimerForTv();

            // The request carries a signature that App.signStr makes from the number alone.
            String sign = App.signStr(tel);
            mPresenter.getMobileCode(tel, "1", sign);
        }

    }

    @Override
    public void registerSuccess(UserTokenBean userTokenBean) {
        tip("注册成功");

        // Event 1001 carries the registered number to EventBus subscribers before the screen
        // closes.
        EventCenter eventCenter1 = new EventCenter(1001, tel);
        EventBus.getDefault().post(eventCenter1);

        finish();
    }

    @Override
    public void registerFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    public void onGetCodeSuccess() {
        tip(getString(R.string.get_check_code_success));
    }

    @Override
    public void onGetCodeFail(String errorMsg) {
        // Appending an empty string turns a null message into the text "null" rather than passing
        // null.
        tip(errorMsg + "");
        Log.e("SSS", "onGetCodeFail :=========" + errorMsg);
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
        // Only the first dictionary entry is used, with its value as the page URL and its label as
        // the title; an empty list throws IndexOutOfBoundsException.
        String url = systemDictInfoBeanList.get(0).getValue();
        String title = systemDictInfoBeanList.get(0).getLabel();
        goToWebViewAc(url, title);
    }

    @Override
    public void querySysDictUrlFail(String errorMessage) {
        ToastUtils.toast(mContext, errorMessage);
    }

    /**
     * 跳转到二级页面
     */
    private void goToWebViewAc(String url, String title) {
        // Opens BaseWebActivity with the title, the URL and a flag asking it to show its bottom
        // bar.
        final Bundle bundleExpress = new Bundle();
        bundleExpress.putString("BUNDLE_KEY_TITLE", title);
        bundleExpress.putString("BUNDLE_KEY_URL", url);
        bundleExpress.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
        ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundleExpress);
    }
}
