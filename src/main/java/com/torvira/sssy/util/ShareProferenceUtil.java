/*
 * Static wrappers over private SharedPreferences: JSON beans written with Gson and the login flag
 * share one fixed file, while saveData and getData take any file name. Writes use apply, so memory
 * updates at once and the disk write happens in the background.
 */
package com.torvira.sssy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences of the app; beans are kept as JSON.
 */
public class ShareProferenceUtil {

    public static final String LOGIN_USERINFO_LABEL = "LOGIN_USERINFO_LABEL";
    private static final String FILE = "sssy";
    private static final String IS_LOGIN = "IS_LOGIN";

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void seveBeanByFastJson(Context context, String key, Object bean) {
        sp(context, FILE).edit().putString(key, new Gson().toJson(bean)).apply();
    }

    public static <T> T getBeanByFastJson(Context context, String key, Class<T> clazz) {
        String json = sp(context, FILE).getString(key, null);
        // A key that was never saved gives null without a parse attempt.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        sp(context, FILE).edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public static boolean getIsLogin(Context context) {
        // Defaults to false when the flag was never written.
        return sp(context, FILE).getBoolean(IS_LOGIN, false);
    }

    public static void saveData(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getData(Context context, String fileName, String key) {
        return sp(context, fileName).getString(key, null);
    }
}
