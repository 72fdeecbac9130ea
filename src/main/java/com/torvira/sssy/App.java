/*
 * Holds app-wide state: a static instance, the signed-in user and a list of live activities kept
 * current by lifecycle callbacks. At start it requests one location fix. Each fix updates the
 * current coordinates and the route start, then starts a reverse-geocode search whose result fills
 * the static area fields. It also provides MD5 helpers for passwords and SMS signatures, keyboard
 * hiding, and sign-out, which clears the stored login and finishes every tracked activity.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.cytetec.library.utils.ImageUtils;
import com.torvira.sssy.map.lib.LocationTask;
import com.torvira.sssy.map.lib.OnLocationGetListener;
import com.torvira.sssy.map.lib.PositionEntity;
import com.torvira.sssy.map.lib.RegeocodeTask;
import com.torvira.sssy.map.lib.RouteTask;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the signed-in user and the location fix taken at start.
 */
public class App extends Application implements OnLocationGetListener {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;

    /** Area code, city code and district of the location fix. */
    public static String adCode;
    public static String cityCode;
    public static String distract;
    public static boolean showActivity;

    /**
     * Decimal strings from the latest fix, null until the first one arrives.
     */
    public String currentLon;
    public String currentLat;

    private UserInfoBean mUserInfoBean;
    /**
     * Filled and emptied by the lifecycle callbacks registered in onCreate, so it holds the
     * activities that are created and not yet destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The image loader is set up before any activity can request images.
        ImageUtils.getInstance().initImageLoader(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }
            @Override public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
        // The listener is set before the request starts, so the first fix is not missed.
        LocationTask.getInstance(this).setOnLocationGetListener(this);
        LocationTask.getInstance(this).startSingleLocate();
    }

    @Override
    public void onLocationGet(PositionEntity entity) {
        currentLat = String.valueOf(entity.latitue);
        currentLon = String.valueOf(entity.longitude);
        RouteTask.getInstance(this).setStartPoint(entity);
        // A new reverse-geocode task is made for each fix, and App receives its result in
        // onRegecodeGet.
        RegeocodeTask regeocodeTask = new RegeocodeTask(this);
        regeocodeTask.setOnLocationGetListener(this);
        regeocodeTask.search(entity.latitue, entity.longitude);
    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {
        // These static fields stay null until the reverse geocode succeeds and are overwritten on
        // each result.
        adCode = entity.adCode;
        cityCode = entity.cityCode;
        distract = entity.district;
    }

    /**
     * Lower-case hex MD5 of the text, as the server stores passwords.
     */
    public static String stringToMD5(String string) {
        try {
            // The text is hashed as UTF-8 bytes. BigInteger with sign 1 treats the hash as
            // positive, and %032x keeps leading zeros, so the result is always 32 hex digits.
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            // A missing MD5 algorithm or UTF-8 charset becomes an unchecked exception instead of a
            // null result.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of an SMS-code request for the mobile.
     */
    public static String signStr(String tel) {
        // A fixed prefix is joined to the mobile before hashing, so the signature changes with the
        // number.
        return stringToMD5("sssy" + tel);
    }

    public UserInfoBean getmUserInfoBean() {
        return mUserInfoBean;
    }

    public void setmUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view means there is no window token, so the keyboard is left alone.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Signs the user out and closes every screen.
     */
    public void exitApp(Context context) {
        // The login flag, the saved login info and the in-memory user are all cleared before any
        // screen closes.
        ShareProferenceUtil.setIsLogin(context, false);
        UserController.saveLoginInfo(null);
        mUserInfoBean = null;
        // The loop runs over a copy, so removals by the destroy callback cannot disturb it.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
