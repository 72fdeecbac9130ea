/*
 * Configures Universal Image Loader with its default settings and builds five shared
 * display-option sets. Static helpers then pass an ImageView and a URL to the loader with one of
 * those sets. initImageLoader must be called on the singleton before any display helper, because
 * that call initialises the loader and assigns every option field. The option fields are static,
 * so one initialisation serves all callers, and calling it again replaces them.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.github.cytetec.library.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Function: 图片加载工具类，加载图片
 */
public class ImageUtils {
	public static DisplayImageOptions optionsMemory;
	public static DisplayImageOptions optionsMemoryFillet;
	private static ImageUtils imageUtils = null;

	private ImageUtils() {
	}

	/**
	 * Creates the instance on first call; synchronized so that concurrent first calls end up
	 * sharing one object.
	 */
	public static synchronized ImageUtils getInstance() {
		if (imageUtils == null) {
			imageUtils = new ImageUtils();
		}
		return imageUtils;
	}

	
	public static DisplayImageOptions options;
	public static DisplayImageOptions optionsMemoryFillet1;
	public static DisplayImageOptions optionsMemoryFillet_for_home;

	/**
	 * Function:初始化加载ImageLoader的配置
	 * 
	 * @param context
	 */
	public void initImageLoader(Context context) {

		// Uses the library's default memory and disk cache settings for this context.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);// 完成配置
		// General network set: disk cache only, RGB_565 at 2 bytes per pixel instead of
		// ARGB_8888's 4, a placeholder while loading and on failure, and a 300 ms fade-in.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.air_pop)
				.displayer(new FadeInBitmapDisplayer(300))
				.showImageOnFail(R.drawable.air_pop)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// Caches in memory and on disk, with no placeholder and no fade; displayImgByNet picks it
		// when isMemory is true.
		optionsMemory = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// Same caching as optionsMemory, but it shows the placeholder while loading and on
		// failure; displayHome uses it.
		optionsMemoryFillet_for_home = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.air_pop)
				.showImageOnFail(R.drawable.air_pop)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// Disk cache only, with corners rounded at radius 15 and the placeholder while loading and
		// on failure.
		optionsMemoryFillet = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.air_pop)
				.showImageOnLoading(R.drawable.air_pop)
				.displayer(new RoundedBitmapDisplayer(15))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// Caches in memory and on disk, with a corner radius of 250 and no placeholder;
		// displayByRadius loads with it.
		optionsMemoryFillet1 = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(250))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

	}
	
	/**
	 * Function:使用网络加载图片
	 * 
	 * @param imageView
	 * @param url
	 * @param isMemory
	 */
	public static void displayImgByNet(ImageView imageView, final String url, boolean isMemory) {
		// false selects the disk-only set with placeholder and fade; true selects optionsMemory,
		// which keeps decoded bitmaps in memory.
		if (!isMemory) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
		} else {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, optionsMemory);
		}
	}
	
	public static void displayHome(ImageView imageView, final String url) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, optionsMemoryFillet_for_home);
	}

	
	public static void displayByRadius(ImageView imageView, final String url, boolean isMemory) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, optionsMemoryFillet1);
	}

	public static void displayByFile(ImageView imageView, final String url) {
		displayImgByNet(imageView, "drawable://" + url, false);
	}

}
