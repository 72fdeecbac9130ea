package com.github.lanvetix.qrcode.qrcode;

import android.graphics.Bitmap;

/**
 * Bitmap 处理链。
 *
 * 对二维码 Bitmap 执行数据处理。
 */
public interface BitmapProcessor {

  /**
   * 数据处理流程
   * @param src 原始像素
   * @return 输出处理后的流程
   */
  Bitmap process(Bitmap src);

}
