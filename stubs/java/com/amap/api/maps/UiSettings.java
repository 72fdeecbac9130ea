// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's control and gesture settings.
package com.amap.api.maps;

/**
 * Settings are only stored here and change nothing; in the AMap SDK they change the map's
 * controls.
 */
public class UiSettings {
    private boolean mZoomControlsEnabled = true;
    private boolean mTiltGesturesEnabled = true;
    private boolean mScrollGesturesEnabled = true;
    private int mLogoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }
}
