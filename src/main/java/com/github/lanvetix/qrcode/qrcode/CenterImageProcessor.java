/*
 * Draws a logo onto the QR bitmap in place, scaled to a fraction of the bitmap's size and centered
 * on it.
 */
package com.github.lanvetix.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 二维码中间 Logo 合成
 */
class CenterImageProcessor implements BitmapProcessor{

    private final Bitmap mCenterImage;
    private final float mRatio;

    /**
     * 构造函数
     * @param centerImage 中间图片
     * @param ratio 中间图片大小占二维码比例. [0,1.0f]
     */
    CenterImageProcessor(Bitmap centerImage, float ratio) {
        this.mCenterImage = centerImage;
        this.mRatio = ratio;
    }

    @Override
    public Bitmap process(Bitmap src) {
        // For example, a 400x300 source with ratio 0.25 gives a 100x75 logo at x 150 and y 112,
        // since integer division drops the half.
        final int resizeW = (int)(src.getWidth() * mRatio);
        final int resizeH = (int) (src.getHeight() * mRatio);
        // 压缩中间Logo
        Bitmap newCenterImage = Bitmap.createScaledBitmap(mCenterImage, resizeW, resizeH, true);
        int x = (src.getWidth() - resizeW) / 2;
        int y = (src.getHeight() - resizeH) / 2;
        // Drawing onto src changes that same bitmap, and src is what is returned. It must be
        // mutable, because Canvas rejects an immutable bitmap.
        Canvas canvas = new Canvas(src);
        canvas.drawBitmap(newCenterImage, x, y, null);
        return src;
    }
}
