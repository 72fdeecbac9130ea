/*
 * Sends form POST requests through a shared Volley queue and turns each reply into a callback.
 * createParams gives a map for the caller to fill, and createRequest wraps it in a StringRequest
 * whose listeners pass the reply to ParseData or report transport errors. add queues the request
 * only when the network is available; otherwise it reports an error at once. ParseData reads the
 * "ok" envelope and uses clazz to choose how the payload is mapped.
 */
package com.net;

import android.util.Log;

import com.torvira.sssy.App;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.cytetec.library.R;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.VolleyHelper;
import com.belbeza.ARequest;
import com.belbeza.ARequestCallback;
import com.belbeza.JsonParser;
import com.belbeza.bean.BaseBean;
import com.belbeza.bean.BaseListBean;
import com.belbeza.bean.JunBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JunRequest {
    /**
     * 解析数据
     *
     * @param JSON
     * @param clazz
     * @param flag
     */
    public static void ParseData(final ARequestCallback loadedListener, String JSON, Class<?> clazz, int flag) {
        // A reply that is not JSON, lacks "ok" or fails mapping reaches onError with the
        // exception's message. So does an exception thrown inside a success or failure callback.
        try {
            JSONObject object = new JSONObject(JSON);
            if (! object.getBoolean("ok")) {
                // A missing "message" throws here and is reported through onError instead.
                loadedListener.onFail(flag, object.getString("message"));
            }else {
                // Bean, String and Integer types are matched by class, as Integer has no
                // no-argument constructor; the JunBean test builds a fresh instance, so a clazz
                // that reaches it needs a public no-argument constructor.
                if (BaseBean.class.isAssignableFrom(clazz) || BaseListBean.class.isAssignableFrom(clazz)) {
                    // Bean types are mapped from the whole reply, not just from "res".
                    loadedListener.onSuccess(flag,JsonParser.parseJsonObject(clazz, JSON));
                }else if (clazz == String.class) {
                    loadedListener.onSuccess(flag, object.getString("res"));
                }else if (clazz == Integer.class) {
                    loadedListener.onSuccess(flag, object.getInt("res"));
                }else if ((clazz.newInstance() instanceof JunBean)) {
                    // JunBean types receive the raw reply text rather than a parsed object.
                    loadedListener.onSuccess(flag, JSON);
                }else {
                    // Any other class is mapped from the text of "res", so
                    // {"ok":true,"res":{"id":1}} gives an object whose id is 1.
                    loadedListener.onSuccess(flag,JsonParser.parseJsonObject(clazz, object.getString("res")));
                }
            }
        } catch (Exception e) {
            loadedListener.onError(flag, e.getMessage());
        }

    }

    /**
     * 创建StringRequest
     *
     * @param url
     * @param loadedListener 回调函数
     * @param clazz
     * @param params 请求参数
     * @param flag 请求标识
     * @return
     */
    public static StringRequest createRequest(final String url,final ARequestCallback loadedListener,
                                                 final Class<?>clazz,
                                                 final Map<String, String> params, final int flag) {
        // Every request is a POST, and its form body comes from getParams below.
        return new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The URL and raw reply are logged only when ARequest.ISDUBUG is set.
                        if (ARequest.ISDUBUG) {
                            Log.i("Jun", "url===>\n" + url);
                            Log.i("Jun", "response===>\n" + response);
                        }
                        ParseData(loadedListener,response, clazz, flag);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures go to onError with Volley's message, and are skipped when no
                // callback was given.
                if (loadedListener != null) {
                    loadedListener.onError(flag, error.getMessage());
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Builds a fresh copy of params on each call, dropping keys whose value is null
                // and logging each pair it keeps.
                HashMap<String, String> param=new HashMap<>();
                for (String str:params.keySet()) {
                    if (params.get(str)!=null) {
                        param.put(str, params.get(str));
                        // 密码不写入日志
                        Log.i("Jun", str+"=========>" + ("password".equals(str) ? "***" : params.get(str)));
                    }
                }
                return param;
            }


        };
    }

    /**
     * 初始化请求参数
     * @return
     */
    public static HashMap<String, String> createParams() {
        return new HashMap<>();
    }

    /**
     * 请求
     * @param request StringRequest
     * @param loadedListener 回调函数
     * @param flag 请求标识
     */
    protected static void add(StringRequest request, ARequestCallback loadedListener, int flag) {
        // With no network, the request is never queued, and onError receives the net_err string at
        // once on the caller's thread.
        if(!NetWorkUtil.isNetWorkOK(App.getInstance())){
            loadedListener.onError(flag, App.getInstance().getResources().getString(R.string.net_err));
        }else {
            VolleyHelper.getInstance().getRequestQueue().add(request);
        }
    }
}
