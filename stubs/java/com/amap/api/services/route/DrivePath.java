// Stand-in for the AMap search SDK (com.amap.api.services): one driving route.
package com.amap.api.services.route;

public class DrivePath {
    private final float mDistance;

    DrivePath(float distance) {
        mDistance = distance;
    }

    /** Length in metres. */
    public float getDistance() {
        return mDistance;
    }
}
