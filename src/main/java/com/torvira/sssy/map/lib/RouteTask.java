package com.torvira.sssy.map.lib;

import android.content.Context;

/**
 * 路线：keeps the shared start point, the device's fix, which the address search waits for.
 * Routes themselves are measured by ConfirmOrderActivity.measure.
 */
public class RouteTask {
    /**
     * One shared instance per process, created on first getInstance.
     */
    private static RouteTask mRouteTask;
    /**
     * Null until setStartPoint runs; readers must check for null.
     */
    private PositionEntity mStartPoint;

    /**
     * The context is not kept; the lock makes concurrent first calls build a single instance.
     */
    public static synchronized RouteTask getInstance(Context context) {
        if (mRouteTask == null) {
            mRouteTask = new RouteTask();
        }
        return mRouteTask;
    }

    public PositionEntity getStartPoint() {
        return mStartPoint;
    }

    public void setStartPoint(PositionEntity startPoint) {
        mStartPoint = startPoint;
    }
}
