/*
 * Receives a location fix, then the area found by reverse-geocoding it.
 */
package com.torvira.sssy.map.lib;

/**
 * 定位和逆地理编码的回调。
 */
public interface OnLocationGetListener {

    void onLocationGet(PositionEntity entity);

    void onRegecodeGet(PositionEntity entity);
}
