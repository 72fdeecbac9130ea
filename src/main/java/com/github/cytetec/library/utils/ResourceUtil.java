package com.github.cytetec.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 资源管理工具类
 */
public class ResourceUtil {


    /**
     * 将arr资源转换为stringlist
     * @param context  上下文
     * @param strArrId 数组资源id
     * @return 返回数据列表
     */
    public static List<String> stringArrayToList(Context context, int strArrId) {
        // Arrays.asList returns a fixed-size list. Adding or removing elements throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(strArrId));
    }

    /**
     * 将resource转换为string
     * @param context
     * @param strResId
     */
    public static String resToStr(Context context, int strResId) {
        return context.getString(strResId);
    }


    /**
     * 使用inflater加载view, 复写listview Adapter时用
     *
     * @param context    Context context
     * @param layoutResId view id
     * @param root       parent layout
     * @return view
     */
    public static View inflate(Context context ,int layoutResId, ViewGroup root) {
        // Passing false lays the view out against root's parameters without attaching it. An
        // adapter attaches the view itself.
        return LayoutInflater.from(context).inflate(layoutResId, root, false);
    }

    public static int resToColor(Context context,int colorId){
        // getColor(int) is deprecated from API 23 but still returns the colour without applying a
        // theme.
        return context.getResources().getColor(colorId);
    }

    private static final String TAG="TAG";
    /**
     * 根据视频URL取出缩略图
     *获取视频缩略图
     * @param url
     * @param width
     * @param height
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MICRO_KIND;
        try {
            // Below API 12 the path form is used; later versions take the url with no headers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                retriever.setDataSource(url);
            } else {
                retriever.setDataSource(url, new HashMap<String, String>());
            }
            // Any failure while reading the frame leaves bitmap null, so callers must handle null.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // 取帧失败时返回 null
        } catch (RuntimeException ex) {
            // 取帧失败时返回 null
        } finally {
            try {
                // The retriever is released on every path to free its native resources.
                retriever.release();
            } catch (Exception ex) {
                // 释放失败可忽略
            }
        }
        // kind is MICRO_KIND, so the frame is scaled and cropped to width and height.
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
    public static File createMediaFile() throws IOException {
        File file = null;
        // Returns null when no SD card is available or the directory cannot be created.
        if (CommonUtils.checkSDCard()) {
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Topic");
            /**目录是否存在*/
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d(TAG, "failed to create directory");
                return null;
            }

            /**创建文件*/
            String timeStamp = "topic_video";
            String imageFileName = "VID_" + timeStamp;
            String suffix = ".mp4";
            // The file name is fixed, so every call returns the same path and a new recording
            // overwrites the last one.
            file = new File(mediaStorageDir.toString() + File.separator + imageFileName + suffix);

        }
        return file;
    }

    /**
     * 播放本地视频文件
     * @param ac
     * @param url
     */
    public static void intentPlayer(Context ac, Uri url){
        Intent intent_ = new Intent();
        intent_.setAction(Intent.ACTION_VIEW);
        // The Uri is kept whole, so its file or content scheme reaches the player.
        intent_.setDataAndType(url, "video/mp4");
        // Throws ActivityNotFoundException when no installed app handles video/mp4.
        ac.startActivity(intent_);
    }

    /**
     * 播放网络视频文件
     * @param ac
     * @param url
     */
    public static void intentPlayerNet(Context ac, String url){
        Intent intent_ = new Intent();
        intent_.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent_.setDataAndType(uri, "video/mp4");
        ac.startActivity(intent_);
    }

    /**
     *
     *获取应用自身存储空间路径
     */
    public static String getAppDir(Context context){
        // The package name is appended to the base path; both branches end in a slash.
        return  (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory().getPath() + "/Android/data/" : context.getCacheDir().getPath() + "/") + context.getPackageName();
    }

}
