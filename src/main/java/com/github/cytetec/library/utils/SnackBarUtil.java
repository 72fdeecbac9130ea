/*
 * Shows a short-duration Snackbar from a string resource id or plain text; Snackbar.make finds a
 * host parent by walking up from rootView.
 */
package com.github.cytetec.library.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Function: 自定义的 android.support.design.widget.Snackbar
 */

public class SnackBarUtil {


    public static void show(View rootView, int id){
        Snackbar.make(rootView, id, Snackbar.LENGTH_SHORT).show();
    }

    public static void show(View rootView, String str){
        Snackbar.make(rootView, str, Snackbar.LENGTH_SHORT).show();
    }

    
}
