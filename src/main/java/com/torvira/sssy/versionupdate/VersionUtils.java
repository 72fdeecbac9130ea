/*
 * Reads the installed app's version code from the package manager, or 0 when the package can't be
 * found.
 */
package com.torvira.sssy.versionupdate;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    public static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
