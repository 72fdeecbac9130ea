package com.torvira.sssy.map.lib;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

/**
 * 路线：one shared start and end point; search reports the driving distance of the route between
 * them to the listener, on the main thread.
 */
public class RouteTask implements RouteSearch.OnRouteSearchListener {
    private static RouteTask mRouteTask;
    private RouteSearch mRouteSearch;
    private PositionEntity mStartPoint;
    private PositionEntity mEndPoint;
    private OnRouteCalculateListener mOnRouteCalculateListener;

    private RouteTask(Context context) {
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
    }

    public static synchronized RouteTask getInstance(Context context) {
        if (mRouteTask == null) {
            mRouteTask = new RouteTask(context.getApplicationContext());
        }
        return mRouteTask;
    }

    public PositionEntity getStartPoint() {
        return mStartPoint;
    }

    public void setStartPoint(PositionEntity startPoint) {
        mStartPoint = startPoint;
    }

    public void setEndPoint(PositionEntity endPoint) {
        mEndPoint = endPoint;
    }

    public void setOnRouteCalculateListener(OnRouteCalculateListener listener) {
        mOnRouteCalculateListener = listener;
    }

    /** Does nothing until both points are set. */
    public void search() {
        if (mStartPoint == null || mEndPoint == null) return;
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mStartPoint.latitue, mStartPoint.longitude),
                new LatLonPoint(mEndPoint.latitue, mEndPoint.longitude));
        mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || mOnRouteCalculateListener == null) return;
        float distance = result.getPaths().get(0).getDistance();
        mOnRouteCalculateListener.onRouteCalculate((int) Math.ceil(distance / 1000));
    }

    public interface OnRouteCalculateListener {
        /** totalMileage: the route's length in km, rounded up. */
        void onRouteCalculate(int totalMileage);
    }
}
