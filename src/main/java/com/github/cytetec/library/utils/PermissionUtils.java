/*
 * Checks and requests Android runtime permissions through ActivityCompat. Below API 23, where
 * permissions are granted at install, every permission counts as granted. The lazily created
 * singleton holds no state; each call needs only an Activity and a permission name.
 */
package com.github.cytetec.library.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    /**
     * volatile, so the double-checked getInstance never hands out a partly constructed object.
     */
    private static volatile PermissionUtils instance;

    private PermissionUtils() {
    }

    /**
     * 双重检查锁定单例模式
     */
    public static PermissionUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionUtils.class) {
                if (instance == null) {
                    instance = new PermissionUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 判断系统版本
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 请求权限
     * @param ac
     * @param permission
     * @param requestCode 自定义
     */
    private void requestPermission(Activity ac, String permission, int requestCode) {
        if (!isGranted(ac, permission)) {
            // When the system says a rationale is due, no request is sent and no result for
            // requestCode will arrive.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ac,
                    permission)) {
                ActivityCompat.requestPermissions(ac,
                        new String[]{permission},
                        requestCode);
            }
        }
    }

    /**
     * 权限是否可用
     * @param ac
     * @param permission
     */
    public boolean isGranted_(Activity ac, String permission) {
        // 检查该权限是否已经获取
        int i = ActivityCompat.checkSelfPermission(ac, permission);
        // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
        return i == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Short-circuits below API 23, so checkSelfPermission is consulted only on Marshmallow and
     * later.
     */
    public boolean isGranted(Activity ac, String permission) {
        // 检查该权限是否已经获取
        return !isMarshmallow() || isGranted_(ac, permission);
    }

}
