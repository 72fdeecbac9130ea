package com.github.lanvetix.qrcode.camera;

import android.graphics.Bitmap;

/**
 * 实现回调后将拍摄的照片回传
 */
public interface CaptureCallback {
    /**
     * 拍摄照片成功
     */
    void onCaptured(Bitmap data);
}
