/*
 * Static helpers that start the dialler, the SMS app, any activity with a bundle, or
 * BaseWebActivity. Each adds FLAG_ACTIVITY_NEW_TASK, so a non-activity Context can start them too.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.cytetec.library.base.BaseWebActivity;

public class ActivityUtils {

    /**
     * Opens the dialler with the number filled in.
     */
    public static void callPhone(Context context, String tel) {
        // ACTION_DIAL only fills in the number, and the user places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSMS(Context context, String body) {
        // No recipient is given, so the user picks one in the SMS app; the body is prefilled
        // through sms_body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForBundleData(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startBaseWebActivity(Context context, String title, String url, boolean showBottomBar) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseWebActivity.BUNDLE_KEY_TITLE, title);
        bundle.putString(BaseWebActivity.BUNDLE_KEY_URL, url);
        // The keys match those read by BaseWebActivity.getBundleExtras, so the title, URL and bar
        // choice reach that screen.
        bundle.putBoolean(BaseWebActivity.BUNDLE_KEY_SHOW_BOTTOM_BAR, showBottomBar);
        startActivityForBundleData(context, BaseWebActivity.class, bundle);
    }
}
