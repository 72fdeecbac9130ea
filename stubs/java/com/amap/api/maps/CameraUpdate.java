// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a camera change; a null target or NaN zoom keeps that part.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng mTarget;
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        float zoom = Float.isNaN(mZoom) ? from.zoom : Math.max(3, Math.min(20, mZoom));
        return new CameraPosition(mTarget != null ? mTarget : from.target, zoom);
    }
}
