/*
 * Drives the sign-in screens under Robolectric: each test launches an activity, types into its
 * fields, clicks, and then checks the toast it shows, the next activity it starts, or where the
 * login is stored. The tests keep the order in which each screen checks its fields, and each click
 * fixes one more field than the click before it. SMS codes come from server.smsCode with a purpose
 * string: "1" when registering, "2" when resetting, "3" for quick login. The tests expect the
 * server to accept TEL with password 123456 as user id "1".
 */
package com.torvira.sssy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.cytetec.library.base.BaseWebActivity;
import com.torvira.sssy.ui.activity.ForgetPasswordActivity;
import com.torvira.sssy.ui.activity.LoginActivity;
import com.torvira.sssy.ui.activity.MainActivity;
import com.torvira.sssy.ui.activity.QuickLoginActivity;
import com.torvira.sssy.ui.activity.RegisterActivity;
import com.torvira.sssy.ui.activity.UserAgreementActivity;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {

    /**
     * Eleven digits. The ten-digit form used below fails the phone number check before any request
     * is sent.
     */
    private static final String TEL = "13800138000";

    /**
     * Launches a fresh LoginActivity on each call and does not wait for an outcome. Callers follow
     * it with waitForToast or next, and they get the activity back for further checks.
     */
    private LoginActivity login(String tel, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_tel, tel);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginWithPasswordStoresTheUserAndOpensHome() {
        login(TEL, "123456");
        next(MainActivity.class);
        // Checks the three places a successful login is recorded: UserController, the
        // shared-preference flag and the App instance.
        assertEquals("1", UserController.getCurrentUserInfo().getUserId());
        assertTrue(ShareProferenceUtil.getIsLogin(RuntimeEnvironment.getApplication()));
        assertEquals(TEL, App.getInstance().getmUserInfoBean().getMobile());
    }

    @Test
    public void loginRefusesABadMobileAWrongPasswordAndNoNetwork() {
        // This number is one digit short, so the screen refuses it without contacting the server.
        login("1380013800", "123456");
        waitForToast("请输入正确的手机号");
        login(TEL, "654321");
        waitForToast("密码错误");
        // Going offline comes last so that the two earlier attempts still reach the server. Here
        // the request itself fails, even though the credentials are correct.
        offline(true);
        login(TEL, "123456");
        waitForToast("网络连接失败，请检查网络");
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        QuickLoginActivity quick = launch(QuickLoginActivity.class, new Intent());
        type(quick, R.id.et_login_tel, TEL);
        click(quick, R.id.tv_request_code);
        waitForToast("获取验证码成功");
        // Tries to log in before a code is typed, which should give the empty-code toast.
        click(quick, R.id.btn_login);
        waitForToast("请输入验证码");
        // Picks a code that is sure to be wrong. If the issued code is 000000 it types 111111;
        // otherwise it types 000000.
        type(quick, R.id.et_login_password, "000000".equals(server.smsCode(TEL, "3")) ? "111111" : "000000");
        click(quick, R.id.btn_login);
        waitForToast("验证码错误");
        type(quick, R.id.et_login_password, server.smsCode(TEL, "3"));
        click(quick, R.id.btn_login);
        next(MainActivity.class);
        assertEquals("1", UserController.getCurrentUserInfo().getUserId());
    }

    @Test
    public void registerChecksEachFieldThenFillsTheLoginScreen() {
        String tel = "13500135000";
        LoginActivity login = launch(LoginActivity.class, new Intent());
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.et_register_tel, tel);
        click(register, R.id.btn_register);
        waitForToast("请输入密码");
        type(register, R.id.et_register_password, "abc123");
        click(register, R.id.btn_register);
        waitForToast("请确认密码");
        type(register, R.id.et_confirm_register_password, "abc124");
        click(register, R.id.btn_register);
        waitForToast("两次输入的密码不一致，请重新输入");
        type(register, R.id.et_confirm_register_password, "abc123");
        click(register, R.id.btn_register);
        waitForToast("请输入验证码");
        click(register, R.id.tv_register_request_code);
        waitForToast("获取验证码成功");
        type(register, R.id.et_check_code, server.smsCode(tel, "1"));
        waitFor("location fix", () -> App.adCode != null);
        String adCode = App.adCode;
        App.adCode = null;
        click(register, R.id.btn_register);
        waitForToast("定位获取失败，请打开定位");
        App.adCode = adCode;
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        assertEquals(tel, text(login.getWindow().getDecorView(), R.id.et_login_tel));

        // Registering the same number again is refused when the code is requested, before any
        // other field is checked.
        RegisterActivity again = launch(RegisterActivity.class, new Intent());
        type(again, R.id.et_register_tel, tel);
        click(again, R.id.tv_register_request_code);
        waitForToast("该手机号已注册");
    }

    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
        // These are the two panes of the reset flow: the phone-and-code step and the new-password
        // step. Only one is visible at a time.
        View first = forget.findViewById(R.id.ll_forget_password);
        View second = forget.findViewById(R.id.ll_forget_password_amend);
        type(forget, R.id.et_forget_tel, TEL);
        // With no code typed, pressing next must keep the new-password pane hidden.
        click(forget, R.id.btn_forget_next);
        assertEquals(View.GONE, second.getVisibility());
        click(forget, R.id.tv_request_code_forget);
        waitForToast("获得验证码成功");
        // Moves the main looper's clock past 61 seconds, so any wait started by the first code
        // request has passed before the button is used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(forget, R.id.et_forget_tel, "1380013800");
        click(forget, R.id.tv_request_code_forget);
        waitForToast("请输入正确的手机号");
        click(forget, R.id.btn_forget_next);
        waitForToast("请输入验证码");
        type(forget, R.id.et_forget_password, server.smsCode(TEL, "2"));
        click(forget, R.id.btn_forget_next);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // Five characters falls below the 6–12 range, which the length check rejects before the
        // two entries are compared.
        type(forget, R.id.et_forget_new_password, "12345");
        type(forget, R.id.et_forget_confirm_password, "12345");
        click(forget, R.id.btn_forget_confirm);
        waitForToast("请输入6-12位密码");
        // The confirm field still holds "12345", so this attempt fails on the mismatch.
        type(forget, R.id.et_forget_new_password, "new123456");
        click(forget, R.id.btn_forget_confirm);
        waitForToast("两次输入的密码不一致，请重新输入");
        type(forget, R.id.et_forget_confirm_password, "new123456");
        click(forget, R.id.btn_forget_confirm);
        waitForToast("重置密码成功");
        assertEquals(TEL, text(login.getWindow().getDecorView(), R.id.et_login_tel));

        // After the reset, the old password is refused and only the new one opens MainActivity.
        login(TEL, "123456");
        waitForToast("密码错误");
        login(TEL, "new123456");
        next(MainActivity.class);
    }

    @Test
    public void theUserAgreementOpensAsAWebPage() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        // Masks the paint flags so the check needs both anti-aliasing and underline to be set, and
        // ignores any other flags.
        int underlined = Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG;
        assertEquals(underlined, ((TextView) register.findViewById(R.id.tv_register_user_agreement)).getPaintFlags() & underlined);
        click(register, R.id.tv_user_agreement);
        Intent web = nextIntent(BaseWebActivity.class);
        assertEquals("用户协议", web.getStringExtra(BaseWebActivity.BUNDLE_KEY_TITLE));
        assertTrue(web.getBooleanExtra(BaseWebActivity.BUNDLE_KEY_SHOW_BOTTOM_BAR, false));
        String url = web.getStringExtra(BaseWebActivity.BUNDLE_KEY_URL);
        assertTrue(url, url.startsWith(com.torvira.sssy.net.RetrofitHelper.BASE_URL));

        // The quick-login link goes through UserAgreementActivity first, which then opens the web
        // page at the same URL that the register screen uses.
        QuickLoginActivity quick = launch(QuickLoginActivity.class, new Intent());
        assertEquals(underlined, ((TextView) quick.findViewById(R.id.tv_quick_login_agreement)).getPaintFlags() & underlined);
        click(quick, R.id.tv_quick_login_agreement);
        next(UserAgreementActivity.class);
        assertEquals(url, nextIntent(BaseWebActivity.class).getStringExtra(BaseWebActivity.BUNDLE_KEY_URL));
    }
}
