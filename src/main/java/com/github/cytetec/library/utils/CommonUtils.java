/*
 * Reports whether external storage is currently mounted and usable.
 */
package com.github.cytetec.library.utils;

import android.os.Environment;

public class CommonUtils {

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
