/*
 * Declares two GET calls on the cloud-map data search: a radius search around a center point with
 * keywords, filter and paging, and a lookup of one record by its _id within a table.
 */
package com.torvira.sssy.net;

import com.torvira.sssy.model.bean.GDYunMapBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * AMap cloud-map (云图) data search.
 */
public interface GDService {

    @GET("datasearch/around")
    Call<GDYunMapBean> around(@Query("key") String key, @Query("tableid") String tableid, @Query("keywords") String keywords,
                              @Query("center") String center, @Query("radius") String radius, @Query("filter") String filter,
                              @Query("limit") String limit, @Query("page") String page);

    @GET("datasearch/id")
    Call<GDYunMapBean> searchYunId(@Query("key") String key, @Query("tableid") String tableid, @Query("_id") String _id);
}
