/*
 * Starts a camera capture or a gallery pick for a result, can route that result through a square
 * crop, and turns the chosen image into a file that is uploaded on a new thread with
 * ARequest.formUpload. The caller passes each request code it receives in onActivityResult back to
 * getBitMapForResult, which dispatches on it. A crop takes two rounds: first TYPE_CUT, then
 * TYPE_CUT_RESULT. The camera and the crop step share the cache file temp.png. Load and upload
 * failures reach the caller's Handler as what=2 messages carrying a tip string.
 */
package com.github.cytetec.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belbeza.ARequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TakePhotoUtil {
    
    /**
     * 拍照
     */
    public static final int TYPE_PAIZHAO = 1;
    
    /**
     * 相册
     */
    public static final int TYPE_XIANGCE = 2;
    
    /**
     * 头像裁剪
     */
    public static final int TYPE_CUT = 3;
    
    /**
     * 头像裁剪回调
     */
    public static final int TYPE_CUT_RESULT = 4;
    
    /**
     * Shared by every loadImage call below. RGB_565 stores two bytes per pixel instead of four, so
     * a decoded bitmap needs half the memory.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
                                                                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                                                                    .build();
    
    /**
     * 拍照
     * @param isCut
     */
    @SuppressLint("NewApi")
    public static void paizhao(Activity activity, boolean isCut){
        // The camera is started only when external storage is mounted. Otherwise a toast is shown
        // and no result will come back.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 存放照片的文件夹
            File saveDir = StorageUtils.getCacheDirectory(activity);
            // The name is fixed, so each capture replaces the last one and getBitMapForResult
            // knows where to read it.
            File file = new File(saveDir, "temp.png");
            // The old capture is removed and an empty file is created in its place. The TYPE_CUT
            // branch treats a temp.png that is still empty (length 0) as a cancelled capture.
            file.delete();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be created, the camera is not started.
                    return;
                }
            }else{
                file.delete();
            }
            
            Intent getImageByCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image into temp.png, so the result is
            // read from that file rather than from the returned Intent.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(file));
            // TYPE_CUT asks for a crop after the capture and TYPE_PAIZHAO for a direct upload. The
            // same code comes back to getBitMapForResult.
            activity.startActivityForResult(getImageByCamera, isCut?TYPE_CUT:TYPE_PAIZHAO);
        }else{
            ToastUtils.toast(activity, "请确认已经插入SD卡");
        }
    }
    
    /**
     * 相册
     * @param isCut
     */
    @SuppressLint("NewApi")
    public static void xiangce(Activity activity, boolean isCut){
        // The picked image arrives as a Uri in the result's data. A capture left in temp.png is
        // dropped, so a cancelled pick for a crop does not crop it.
        new File(StorageUtils.getCacheDirectory(activity), "temp.png").delete();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The request code picks the same branches as in paizhao: TYPE_CUT leads to a crop,
        // TYPE_XIANGCE to a direct upload.
        activity.startActivityForResult(intent, isCut?TYPE_CUT:TYPE_XIANGCE);
    }

    /**
     * 获取拍照到相册的返回
     * @param requestCode
     * @param data
     * @param type
     * @param handler 用于回调，加载失败或取消时收到what=2、消息体为提示文字的消息
     */
    public static void getBitMapForResult(final Activity editActivity, int requestCode, final Intent data, final String type, final Handler handler){
        // No result code is passed in, so a cancelled activity can only be told apart by an empty
        // file or null data. Request codes other than the four constants do nothing.
        if(requestCode == TYPE_PAIZHAO){
         // 存放照片的文件夹
            File saveDir = StorageUtils.getCacheDirectory(editActivity);
            final File file = new File(saveDir, "temp.png");
            // If the loader fails to decode temp.png or cancels, the caller gets a what=2 message.
            // Only a completed load leads to the upload.
            ImageLoader.getInstance().loadImage("file://"+file.getAbsolutePath(), options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {
                        updateFail(handler, "图片加载失败，请重试");
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                        // The compressed bytes are dropped: the upload below sends temp.png as the
                        // camera wrote it.
                        ByteArrayOutputStream compressImage_1 = TakePhotoUtil.compressImage(loadedImage);
                        compressImage_1.toByteArray();
                        
                        try {
                            compressImage_1.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        
                        // Frees the bitmap's pixels, so the bitmap must not be used after this
                        // line.
                        loadedImage.recycle();
                        
                        ToastUtils.toast(editActivity, "正在上传...");
                        // upLoadImg calls Looper.prepare, which throws on a thread that already
                        // has a Looper, such as the main thread, so each upload gets a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // type becomes the belong field. toAlbum is "0" and albumId is
                                    // null, so no albumId field is sent.
                                    upLoadImg(file, type, handler, "0", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                    @Override
                    public void onLoadingCancelled(String imageUri,View view) {
                        updateFail(handler, "图片上传取消，请重试");
                    }
                });
        }else if(requestCode == TYPE_XIANGCE){
            // A null Intent, as from a cancelled pick, ends here with no upload and no message to
            // the handler.
            if (data != null) {
                final Uri uri = data.getData();
                // A content Uri, as the picker gives, names no file: the loaded image is written to
                // a cache file and that file is uploaded.
                final File file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : new File(StorageUtils.getCacheDirectory(editActivity), "" + System.currentTimeMillis());
                ImageLoader.getInstance().loadImage(uri.toString(), options,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }
                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
                                updateFail(handler, "图片加载失败，请重试");
                            }
                            @Override
                            public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
                                ByteArrayOutputStream compressImage_1 = TakePhotoUtil.compressImage(loadedImage);
                                compressImage_1.toByteArray();
                                
                                try {
                                    if (!"file".equals(uri.getScheme())) {
                                        FileOutputStream out = new FileOutputStream(file);
                                        compressImage_1.writeTo(out);
                                        out.close();
                                    }
                                    compressImage_1.close();
                                } catch (IOException e1) {
                                    // A write failure is only printed. The upload below still
                                    // starts with whatever the file holds.
                                    e1.printStackTrace();
                                }
                                
                                loadedImage.recycle();
                                
                                ToastUtils.toast(editActivity, "正在上传...");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            upLoadImg(file, type, handler, "0", null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            }
                            @Override
                            public void onLoadingCancelled(String imageUri,View view) {
                                updateFail(handler, "图片上传取消，请重试");
                            }
                        });
            }
        }else if(requestCode == TYPE_CUT){
            // After a camera capture the image is in temp.png and data is null. A gallery pick
            // supplies its Uri in data. A cancelled capture or pick leaves temp.png empty or
            // missing, and nothing is cropped.
            if(data == null){
                // 存放照片的文件夹
                File saveDir = StorageUtils.getCacheDirectory(editActivity);
                if (new File(saveDir, "temp.png").length() > 0) {
                    // The crop result returns under TYPE_CUT_RESULT and must be passed back to
                    // this method.
                    startPhotoZoom(editActivity, Uri.fromFile(new File(saveDir, "temp.png")));
                }
            }else{
                // The picked Uri is handed to the crop as it is.
                startPhotoZoom(editActivity, data.getData());
            }
        }else if(requestCode == TYPE_CUT_RESULT){
            // A cancelled crop can return null data. The ternary turns that into a null bundle
            // rather than a NullPointerException.
            Bundle bundle = data == null ? null : data.getExtras();
            // The name is the current millisecond count, so each crop gets its own file in the
            // cache directory.
            final File file = new File(StorageUtils.getCacheDirectory(editActivity), "" + System.currentTimeMillis());
            // With no result (crop cancelled) or no extras nothing is written or uploaded.
            if (bundle != null) {
              // The cropped bitmap sits under "data" because startPhotoZoom asked for return-data.
              // Its size is set by outputX and outputY there.
              final Bitmap photo = bundle.getParcelable("data");
              //如果不压缩BMP不会变。压缩形式多种多样
              ByteArrayOutputStream image_1 = new ByteArrayOutputStream();  
              photo.compress(Bitmap.CompressFormat.JPEG, 75, image_1); 
              image_1.toByteArray();
              try {
                  FileOutputStream bos = new FileOutputStream(file);
                  // The file receives a JPEG at quality 75. This file, not image_1, is what gets
                  // uploaded.
                  photo.compress (Bitmap.CompressFormat.JPEG, 75, bos);
                  bos.close();
                  image_1.close();
              } catch (Exception e) {
                   // An error while writing the file is only printed, and the upload still starts.
                   e.printStackTrace();
              }
              ToastUtils.toast(editActivity, "正在上传...");
              new Thread(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          upLoadImg(file, type, handler, "0", null);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              }).start();
            }
        }
    }
    
    /**
     * 图片裁剪
     * @param uri
     */
    private static void startPhotoZoom(Activity context, Uri uri) {
        // The crop app's answer returns with TYPE_CUT_RESULT, and getBitMapForResult reads its
        // bitmap from the result extras.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        // aspectX aspectY 是宽高的比例 
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 300);  
        intent.putExtra("outputY", 300);  
        // return-data puts the cropped bitmap itself into the result extras under "data". No
        // output file is set.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        context.startActivityForResult(intent, TYPE_CUT_RESULT);  
    }
    
    /**
     * 上传照片
     * @param data       对应的文件
     * @param imgBelong  1-头像，2-精彩瞬间内容图片
     * @param handler    用于回调
     * @param toAlbum    1-精彩瞬间需要选择相册，直接传相册ID
     * @param albumId    相册Id，若toAlbum = 1,则必须有该值
     * @throws Exception
     */
    public static void upLoadImg(File data, String imgBelong, Handler handler, String toAlbum, String albumId) throws Exception {
        // Sends the form fields belong and toAlbum, adds albumId only when it is non-null, and
        // puts the file path under "file". Exceptions are caught, logged and reported to the
        // handler as what=2.
        try {
            handler.getLooper();
            
            // This call is inside the try, so on a thread that already has a Looper the exception
            // is caught and reported as a failure.
            Looper.prepare();
            Map<String, String> textMap = new HashMap<String, String>();
            textMap.put("belong", imgBelong);
            textMap.put("toAlbum", toAlbum);
            if(albumId!=null){
                textMap.put("albumId", albumId);
            }
            
            Map<String, String> filemap = new HashMap<String, String>();
            // Only the file's absolute path is placed in the map, under the part name "file".
            filemap.put("file", data.getAbsolutePath());
            
            String url = null;
            // The handler is passed on to formUpload. The only message this method sends itself is
            // the what=2 failure.
            ARequest.formUpload(url, textMap, filemap, "",
                    handler);

        } catch (Exception e) {
            Log.w("Marlow", e);
            // Runs on the upload thread. updateFail queues the message for the handler's own
            // thread.
            updateFail(handler, "图片上传失败，请重试");
        }
    }
    
    /**
     * 上传照片
     * @param datas      对应的文件
     * @param imgBelong  1-头像，2-精彩瞬间内容图片
     * @param handler    用于回调
     * @param toAlbum    1-精彩瞬间需要选择相册，直接传相册ID
     * @param albumId    相册Id，若toAlbum = 1,则必须有该值
     * @throws Exception
     */
    public static void upLoadImgs(ArrayList<File> datas, String imgBelong, Handler handler, String toAlbum, String albumId) throws Exception {
        // Follows the same steps as upLoadImg but takes a list of files. A null list throws in the
        // loop and is reported as a failure. An empty list sends the form fields with no file
        // entry.
        try {
            handler.getLooper();
            Looper.prepare();
            Map<String, String> textMap = new HashMap<String, String>();
            textMap.put("belong", imgBelong);
            textMap.put("toAlbum", toAlbum);
            if(albumId!=null){
                textMap.put("albumId", albumId);
            }
            
            Map<String, String> filemap = new HashMap<String, String>();
            for(File data : datas){
                filemap.put("file", data.getAbsolutePath());
            }
            
            String url = null;

            ARequest.formUpload(url, textMap, filemap, "",
                    handler);
            
        } catch (Exception e) {
            Log.w("Marlow", e);
            updateFail(handler, "图片上传失败，请重试");
        }
    }    

    /**
     * 压缩BMP图片，会影响清晰度，但过大的图片转换成字节数组占用的内存也大，易造成崩溃OOM
     * @param image 原始图片
     * @return 压缩后的图片
     */
    private static ByteArrayOutputStream compressImage(Bitmap image) {
        // Quality is lowered in steps of 10 until the JPEG is at most 1000 KB or quality would
        // reach 0. Example: after a 2500 KB first pass it re-encodes at 100, then 90, 80 and so
        // on, stopping at the first result within the limit. The lowest quality tried is 10, and
        // that result is returned even if it is still larger.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // 质量压缩方法，把压缩后的数据存放到baos中(100表示不压缩，0表示压缩到最小)
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;  
        // 循环判断如果压缩后图片是否大于1000kb,大于继续压缩         
        while (baos.toByteArray().length / 1024>1000&& options>0) {  
            baos.reset();//清空baos  
            // 这里压缩options%，把压缩后的数据存放到baos中  
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);  
            options -= 10;//每次都减少10  
        }  
    return baos;  
    }
    
    /**
     * Uses the same stepping as compressImage, but the limit is 20000 KB, so only very large
     * encodings are reduced. The caller reads and closes the returned stream.
     */
    public static ByteArrayOutputStream compressImage_2(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // 质量压缩(100表示不压缩，0表示压缩到最小)
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
        int options = 100;  
        // 循环判断如果压缩后图片是否大于20000kb,大于继续压缩         
        while (baos.toByteArray().length / 1024 > 20000 && options > 0) {  
            baos.reset();//清空baos  
            // 这里压缩options%，把压缩后的数据存放到baos中  
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);  
            options -= 10;
        }  
        return baos;  
    }
    
    private static void updateFail(Handler handler, String tip) {
        // obtainMessage ties the message to this handler, so sendToTarget delivers it on the
        // handler's thread. The handler must be non-null.
        Message msg = handler.obtainMessage();
        // what=2 marks a failure, and obj holds the tip text to show.
        msg.what = 2;
        msg.obj = tip;
        msg.sendToTarget(); 
    }

}
