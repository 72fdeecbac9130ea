/*
 * Reads connectivity from the Android ConnectivityManager and reduces the active network to one of
 * three codes. It can also turn the Wi-Fi IPv4 address into dotted text. isNetworkConnected gets
 * its context from the App singleton, while the other methods take one from the caller.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.torvira.sssy.App;

public class NetWorkUtil {

    public static final int NETWORK_TYPE_WIFI = 0;
    public static final int NETWORK_TYPE_3G = 1;
    public static final int NETWORK_TYPE_NONE = 2;

    public static int getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // No active network means nothing is connected at the moment.
        if (info == null)
            return NETWORK_TYPE_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return NETWORK_TYPE_WIFI;
        // Any active network other than Wi-Fi, such as mobile of any generation or Ethernet, is
        // reported as 3G.
        return NETWORK_TYPE_3G;
    }



    public static boolean isNetWorkOK(Context context){
        return getNetworkType(context)!=NETWORK_TYPE_NONE;
    }

    /**
     * 检查网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + (i >> 8 & 0xFF) + "." + (i >> 16 & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    public static String getWifiIpAddress(Context context) {
        String ip = null;
        WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);//获取wifi服务
        if (wifimanage.isWifiEnabled()) {//判断wifi是否开启
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            ip=intToIp(wifiinfo.getIpAddress());
        }
        return ip;
    }


}
