/*
 * Validates a mobile number and toasts the reason when it fails. An empty or null input gets a
 * different message than a malformed one.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Input checks; a failed check shows its own toast.
 */
public class CheckUtils {

    public static boolean checkMobile(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.toast(context, "请输入手机号");
            return false;
        }
        // The number must be 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13912345678 passes and 12912345678 fails.
        if (!mobile.matches("^1[3-9]\\d{9}$")) {
            ToastUtils.toast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
