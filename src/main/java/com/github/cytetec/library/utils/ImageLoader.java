/*
 * Loads a network image into the view through ImageUtils. load uses displayImgByNet, and
 * loadCircle uses displayByRadius.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads network images through ImageUtils' options.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        ImageUtils.displayImgByNet(imageView, url, true);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        ImageUtils.displayByRadius(imageView, url, true);
    }
}
