/*
 * Holds a cache key string and its lifetime, 604800 seconds.
 */
package com.dralafen;

public class CacheConsts {

    public static final String DEMO_CACHE_KEY = "demo_cache_key";

    public static final int DEMO_CACHE_TIME = 7 * 24 * 60 * 60;        //过期时间 7天
}
