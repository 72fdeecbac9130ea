// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map of a MapView. It keeps its camera,
// markers and listeners; nothing is drawn but the info window view.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    /** A new map looks at Beijing, zoom 10. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private boolean mLoaded;
    private OnMapLoadedListener mOnMapLoadedListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private View mInfoWindow;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.apply(mCamera);
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
            mOnCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    /** Nothing is drawn, so the camera is where the animation would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Returns every marker added so far, wherever it lies. AMap itself returns only the markers in
     * the visible screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void showInfoWindow(Marker marker) {
        if (mInfoWindowAdapter == null || !mMarkers.contains(marker)) return;
        View view = mInfoWindowAdapter.getInfoWindow(marker);
        if (view == null) view = mInfoWindowAdapter.getInfoContents(marker);
        mMapView.removeView(mInfoWindow);
        mInfoWindow = view;
        if (view != null) mMapView.addView(view);
    }

    public void removeMarker(Marker marker) {
        mMarkers.remove(marker);
    }

    /** Called once, when the MapView has created the map. */
    void loaded() {
        if (mLoaded) return;
        mLoaded = true;
        if (mOnMapLoadedListener != null) mOnMapLoadedListener.onMapLoaded();
    }

    void destroy() {
        mLoaded = true;
        mMarkers.clear();
        mOnMapLoadedListener = null;
        mOnCameraChangeListener = null;
        mInfoWindowAdapter = null;
    }
}
