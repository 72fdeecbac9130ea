/*
 * Builds user API calls on top of JunRequest. Login posts the mobile number, password and
 * third-party fields to the login path under RetrofitHelper.BASE_URL. JunRequest then maps the
 * reply into clazz and reports to the callback with flag.
 */
package com.belbeza;

import com.android.volley.toolbox.StringRequest;
import com.net.JunRequest;
import com.torvira.sssy.net.RetrofitHelper;

import java.util.HashMap;

public class VolleyRequest extends JunRequest{

    //-----用户-------
    /**
     * @param flag 请求标识
     * @param mobile 电话
     * @param psw 密码
     * @param thirdType 第三方类型
     * @param thirdNo 第三方ID
     */
    public static void login_reuqest(ARequestCallback loadedListener, Class<?> clazz, String mobile, String psw, String thirdType, String thirdNo, int flag) {
        HashMap<String, String> params = createParams();
        params.put("mobile", mobile);
        params.put("password", psw);
        // A null third-party value is left out of the posted form, because getParams skips null
        // values.
        params.put("thirdNo", thirdNo);
        params.put("thirdType", thirdType);
        StringRequest request = createRequest(RetrofitHelper.BASE_URL + "app/user/login", loadedListener, clazz, params, flag);
        add(request, loadedListener, flag);
    }

}
