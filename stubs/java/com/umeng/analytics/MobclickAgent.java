// Stand-in for Umeng Analytics (com.umeng.analytics.MobclickAgent): nothing is sent; in debug
// mode page starts and ends are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debug;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * This is ignored here, unlike in Umeng Analytics, which uses it to switch activity duration
     * tracking.
     */
    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "onResume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "onPause " + context.getClass().getName());
        }
    }
}
