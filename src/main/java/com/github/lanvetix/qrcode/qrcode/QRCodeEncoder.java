/*
 * Encodes text as a QR code and draws it into a bitmap. It asks ZXing for a bit matrix sized to
 * the requested dimensions minus padding, paints the black modules onto a white pixel array, and
 * then passes the bitmap to an optional processor. A center image set on the Builder yields a
 * CenterImageProcessor; without one the plain bitmap is returned. All settings come from the
 * Builder and are fixed once built.
 */
package com.github.lanvetix.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成：ZXing 编码后画成 Bitmap，再交给处理链（中间 Logo）。
 */
public class QRCodeEncoder {

    /** 中间 Logo 边长占二维码的比例，高容错级别下仍可识别 */
    private static final float CENTER_RATIO = 0.2f;

    private final int mWidth;
    private final int mHeight;
    private final int mPaddingPx;
    private final int mMarginPt;
    private final BitmapProcessor mProcessor;

    private QRCodeEncoder(Builder builder) {
        mWidth = builder.width;
        mHeight = builder.height;
        mPaddingPx = builder.paddingPx;
        mMarginPt = builder.marginPt;
        // The processor exists only when a center image was given; its size is CENTER_RATIO of the
        // code.
        mProcessor = builder.centerImage == null ? null : new CenterImageProcessor(builder.centerImage, CENTER_RATIO);
    }

    /**
     * 编码内容；二维码至少为 ZXing 需要的大小，四周再加 paddingPx 的白边。
     */
    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII content encode. Level H error correction keeps the code readable
        // with the center covered. MARGIN is ZXing's quiet zone, counted in modules.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, mMarginPt);
        BitMatrix matrix;
        try {
            // Padding is taken off both sides before encoding. For example, a 300 px width with 10
            // px padding asks ZXing for 280 px.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    mWidth - 2 * mPaddingPx, mHeight - 2 * mPaddingPx, hints);
        } catch (WriterException e) {
            // ZXing's checked failure is rethrown unchecked, so callers get an
            // IllegalArgumentException when the content cannot be encoded.
            throw new IllegalArgumentException(e);
        }
        // The real matrix size is used, not the requested one, because ZXing may return a larger
        // matrix. The bitmap can therefore exceed width by height.
        int width = matrix.getWidth() + 2 * mPaddingPx;
        int height = matrix.getHeight() + 2 * mPaddingPx;
        int[] pixels = new int[width * height];
        // Starting all white makes the padding and the unset modules white; only set modules are
        // painted black.
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // The pixel index is row times width plus column, with both shifted by the
                    // padding. For example, module (0,0) with 10 px padding lands at row 10,
                    // column 10.
                    pixels[(y + mPaddingPx) * width + x + mPaddingPx] = Color.BLACK;
                }
            }
        }
        // 可变 Bitmap，处理链直接在上面绘制
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The processor's returned bitmap is what the caller gets.
        return mProcessor == null ? bitmap : mProcessor.process(bitmap);
    }

    /**
     * Fields left unset stay at 0 or null: no padding, no ZXing margin and no center image.
     */
    public static class Builder {
        private int width;
        private int height;
        private int paddingPx;
        private int marginPt;
        private Bitmap centerImage;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder paddingPx(int paddingPx) {
            this.paddingPx = paddingPx;
            return this;
        }

        public Builder marginPt(int marginPt) {
            this.marginPt = marginPt;
            return this;
        }

        public Builder centerImage(Bitmap centerImage) {
            this.centerImage = centerImage;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
