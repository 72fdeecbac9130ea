/*
 * Keeps the signed-in user in a static field and, when that is empty but the login flag is set,
 * reloads it from the JSON bean saved in preferences. saveLoginInfo sets only the memory copy;
 * saving to preferences is a separate call.
 */
package com.torvira.sssy.util;

import com.torvira.sssy.App;
import com.torvira.sssy.model.bean.UserInfoBean;

/**
 * The signed-in user; after a restart it is read back from the preferences.
 */
public class UserController {

    private static UserInfoBean sUserInfo;

    public static UserInfoBean getCurrentUserInfo() {
        if (sUserInfo == null && ShareProferenceUtil.getIsLogin(App.getInstance())) {
            sUserInfo = ShareProferenceUtil.getBeanByFastJson(App.getInstance(),
                    ShareProferenceUtil.LOGIN_USERINFO_LABEL, UserInfoBean.class);
        }
        return sUserInfo;
    }

    public static void saveLoginInfo(UserInfoBean userInfoBean) {
        sUserInfo = userInfoBean;
    }
}
