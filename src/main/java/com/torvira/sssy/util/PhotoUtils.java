/*
 * Starts the camera or the image picker from a host activity, then, once the host forwards its
 * result, copies the picture into a new file in the app cache and reports that file's Uri.
 * takePicture or selectPicture must run first, since they store the activity whose cache and
 * content resolver the copy uses. Cancels and failed copies both end in onPhotoCancel.
 */
package com.torvira.sssy.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album; the host activity hands its
 * results to {@link #attachToActivityForResult}, and the picture comes back as a file Uri.
 */
public class PhotoUtils {

    /**
     * These codes mark this helper's requests; results with any other code are ignored, so a host
     * can forward all its results here.
     */
    private static final int REQUEST_CAMERA = 5001;
    private static final int REQUEST_ALBUM = 5002;

    private final OnPhotoResultListener mListener;
    private Activity mActivity;

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }

    public PhotoUtils(OnPhotoResultListener listener) {
        mListener = listener;
    }

    public void takePicture(Activity activity) {
        mActivity = activity;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void selectPicture(Activity activity) {
        mActivity = activity;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * Copies the camera's picture or the album's image into the cache and reports the copy.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            mListener.onPhotoCancel();
            return;
        }
        // The millisecond timestamp gives each copy its own file name.
        File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The camera returns a small Bitmap under the "data" extra, recompressed here as JPEG
            // at quality 90; an album pick returns a content Uri whose bytes are copied unchanged.
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing extra or an unreadable Uri, is reported the same
            // way as a cancel.
            mListener.onPhotoCancel();
            return;
        }
        mListener.onPhotoResult(Uri.fromFile(file));
    }
}
