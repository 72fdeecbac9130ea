/*
 * Empty class that declares no fields or methods.
 */
package com.github.lanvetix.qrcode.camera;

public class CameraConfig {

}
