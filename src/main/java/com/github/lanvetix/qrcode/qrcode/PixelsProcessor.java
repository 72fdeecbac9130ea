package com.github.lanvetix.qrcode.qrcode;

import android.graphics.Bitmap;

/**
 * 像素转换为 Bitmap
 */
public interface PixelsProcessor {
    /**
     * 在 pixels 数组的基础上生成 Bitmap 对象
     * @param pixels 二维码像素值数组
     * @param width 宽度
     * @param height 高度
     * @return Bitmap
     */
    Bitmap create(int[] pixels, int width, int height);
}
