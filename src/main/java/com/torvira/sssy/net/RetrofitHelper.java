/*
 * Builds two clients once per process and hands them out through getInstance: one for the app's
 * own API under BASE_URL plus "app/", and one for the cloud-map search. Host and cloud-map base
 * are read from system properties when the class loads, so changing those properties later has no
 * effect.
 */
package com.torvira.sssy.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server addresses and the Retrofit services on them. The host comes from the setting
 * sssy.host, the cloud-map base from sssy.gd.
 */
public class RetrofitHelper {

    public static final String HOST = System.getProperty("sssy.host", "203.0.113.10");
    public static final String BASE_URL = "http://" + HOST + ":28888/";
    public static final String IMG_URL = "http://" + HOST + ":8081/";
    private static final String GD_URL = System.getProperty("sssy.gd", "http://yuntuapi.amap.com/");

    private static RetrofitHelper instance;
    private ApiService mApiService;
    private GDService mGDService;

    /**
     * Synchronized, so two threads calling it for the first time at once still share one instance.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    private RetrofitHelper() {
        mApiService = new Retrofit.Builder().baseUrl(BASE_URL + "app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        // No RxJava adapter is added here, so GDService methods return plain Calls. A sssy.gd
        // value without a trailing slash makes Retrofit reject the base URL.
        mGDService = new Retrofit.Builder().baseUrl(GD_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(GDService.class);
    }

    public ApiService create() {
        return mApiService;
    }

    public GDService createForGD() {
        return mGDService;
    }
}
