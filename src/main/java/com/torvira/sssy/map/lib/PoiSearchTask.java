/*
 * Runs a keyword place search limited to one city and turns each result into an AddressListBean
 * with title, address, coordinates and city code. Each search uses its own PoiSearch object and
 * reports back asynchronously to onPoiSearched. On success the whole list goes to the listener at
 * once.
 */
package com.torvira.sssy.map.lib;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torvira.sssy.model.bean.AddressListBean;

import java.util.ArrayList;

/**
 * 地址搜索：places matching the keyword in the city (name, city code or adcode), delivered to
 * onInputSuccess on the main thread.
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    private Context mContext;
    private OnInputTipCompleteLisener mListener;

    public PoiSearchTask(Context context, OnInputTipCompleteLisener listener) {
        mContext = context;
        mListener = listener;
    }

    public void search(String keyword, String city) {
        // An empty type string puts no category filter on the keyword search.
        PoiSearch poiSearch = new PoiSearch(mContext, new PoiSearch.Query(keyword, "", city));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // On any failure code the listener is not called, so the caller gets no result at all.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) return;
        ArrayList<AddressListBean> beans = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            AddressListBean bean = new AddressListBean();
            bean.setTitle(item.getTitle());
            // The place's snippet serves as the address. Coordinates are stored as decimal
            // strings.
            bean.setAddress(item.getSnippet());
            bean.setLat(String.valueOf(item.getLatLonPoint().getLatitude()));
            bean.setLon(String.valueOf(item.getLatLonPoint().getLongitude()));
            bean.setCityCode(item.getCityCode());
            beans.add(bean);
        }
        // Called even when the search found nothing, with an empty list.
        mListener.onInputSuccess(beans);
    }

    public interface OnInputTipCompleteLisener {
        void onInputSuccess(ArrayList<AddressListBean> beans);
    }
}
