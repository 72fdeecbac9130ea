/*
 * Lazily creates one shared Volley queue, bound to the application context from App. getInstance
 * is synchronized, so concurrent first calls still build only one queue.
 */
package com.github.cytetec.library.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torvira.sssy.App;

/**
 * The app's one Volley request queue, made on first use.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue mRequestQueue;

    private VolleyHelper() {
        // The queue is built from App's instance, so App.onCreate must already have run.
        mRequestQueue = Volley.newRequestQueue(App.getInstance());
    }

    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
