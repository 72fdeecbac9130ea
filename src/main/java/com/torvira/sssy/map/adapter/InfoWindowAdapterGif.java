/*
 * Builds each marker's info window as a new plain TextView with no styling. getInfoContents
 * returns null and adds no view of its own.
 */
package com.torvira.sssy.map.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * 地图标记的信息窗：the marker's title, and its snippet on a second line when it has one.
 */
public class InfoWindowAdapterGif implements AMap.InfoWindowAdapter {
    private Context mContext;

    public InfoWindowAdapterGif(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView view = new TextView(mContext);
        // Only a null snippet drops the second line. An empty snippet still adds a line break
        // after the title.
        view.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
