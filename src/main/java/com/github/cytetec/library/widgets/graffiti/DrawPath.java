/*
 * Pairs a drawn path with the paint used to draw it.
 */
package com.github.cytetec.library.widgets.graffiti;

import android.graphics.Paint;
import android.graphics.Path;

class DrawPath {
    /**
     * 路径
     */
    public Path path;

    /**
     * 画笔
     */
    public Paint paint;
}
