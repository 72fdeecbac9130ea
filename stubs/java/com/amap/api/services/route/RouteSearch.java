// Stand-in for the AMap search SDK (com.amap.api.services): a driving route's length is the sum of
// the straight legs between its points times a road factor; the result arrives on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    /** Roads in a city run about this much longer than the straight line. */
    private static final float ROAD_FACTOR = 1.3f;

    public static class FromAndTo {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo mFromAndTo;
        private final List<LatLonPoint> mPassedByPoints;

        /** The stand-in has no roads to avoid, so avoidpolygons and avoidRoad are not used. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            // mode is not used here, so one path is always given; in the AMap SDK, mode chooses
            // the driving strategy.
            mFromAndTo = fromAndTo;
            mPassedByPoints = passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResult result, int errorCode);
    }

    private OnRouteSearchListener mListener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<LatLonPoint> points = new ArrayList<>();
                points.add(query.mFromAndTo.mFrom);
                if (query.mPassedByPoints != null) points.addAll(query.mPassedByPoints);
                points.add(query.mFromAndTo.mTo);
                float distance = 0;
                for (int i = 1; i < points.size(); i++) {
                    distance += PlaceData.distance(points.get(i - 1), points.get(i)) * ROAD_FACTOR;
                }
                DriveRouteResult result = new DriveRouteResult(Collections.singletonList(new DrivePath(distance)));
                if (mListener != null) mListener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
