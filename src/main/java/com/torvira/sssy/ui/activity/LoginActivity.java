/*
 * This is the password login screen. On Android M and later it asks for runtime permissions at
 * startup through PermissionGen, whose result reaches the annotated success and fail methods by
 * request code. The login button passes the trimmed phone and password to the presenter. The other
 * three links open the quick-login, forgot-password and register screens. A successful login
 * stores the user in four places and replaces this screen with MainActivity. It subscribes to
 * events so that a phone number posted as event 1001 fills the phone field.
 */
package com.torvira.sssy.ui.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.presenter.Contract.LoginContract;
import com.torvira.sssy.presenter.LoginPresenter;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View {
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    @BindView(R.id.et_login_tel)
    EditText etLoginTel;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_quick_login)
    TextView tvQuickLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    private LoginPresenter mPresenter = null;
    private String tel;
    private String pw;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This must be true for onEventComming to receive the 1001 event from
        // ForgetPasswordActivity.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false,
                false, false,
                R.mipmap.back, "登录", 0,
                null, null);
        // Runtime permissions exist only from Android M, so older versions skip the request
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new LoginPresenter(this, mContext);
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
        return R.layout.activity_login;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only event 1001 is handled; its data is the phone number that ForgetPasswordActivity
        // posts after a successful reset.
        if (eventCenter.getEventCode() == 1001) {
            etLoginTel.setText(eventCenter.getData().toString());
        }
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.btn_login, R.id.tv_quick_login, R.id.tv_forget_password, R.id.tv_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_quick_login:
                readyGo(QuickLoginActivity.class);
                break;
            case R.id.tv_forget_password:
                readyGo(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                readyGo(RegisterActivity.class);
                break;
        }
    }

    /**
     * There are no checks here, so empty fields reach the presenter as empty strings. The values
     * are kept in fields but are not read again in this class.
     */
    private void submit() {
        tel = etLoginTel.getText().toString().trim();
        pw = etLoginPassword.getText().toString().trim();
        mPresenter.login(tel, pw);
    }

    //申请权限
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All nine permissions go in a single request, so one fail callback covers any
            // refusal.
            PermissionGen.with(this)
                    .addRequestCode(REQUEST_CODE_ASK_PERMISSIONS)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results must be forwarded so that PermissionGen can call the annotated method that
        // matches requestCode.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionSuccess() {
    }

    @PermissionFail(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionFail() {
        // This shows a fixed string resource and does not retry; the login screen stays usable.
        showMessage(R.string.permission_get_failed);
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        // The user is saved before navigating: in UserController, in shared preferences as
        // FastJson, as the logged-in flag, and on the App singleton. MainActivity can then read
        // any of these. The finish call removes login from the back stack.
        App.showActivity = true;
        Log.e("SSS", "onLoginSuccess :======" + userInfoBean.toString());
        UserController.saveLoginInfo(userInfoBean);
        ShareProferenceUtil.seveBeanByFastJson(mContext, ShareProferenceUtil.LOGIN_USERINFO_LABEL, userInfoBean);
        ShareProferenceUtil.setIsLogin(this, true);
        App.getInstance().setmUserInfoBean(userInfoBean);
        readyGo(MainActivity.class);
        finish();

    }

    @Override
    public void onLoginFail(String message) {
        // The presenter's message is shown as given, and the fields are left as typed.
        tip(message);

    }
}
