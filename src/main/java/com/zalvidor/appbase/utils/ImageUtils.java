/*
 * Image helpers. An instance holds display options for loading a URL into an ImageView with one
 * placeholder for loading, empty URL and failure, cached in memory and on disk. The static methods
 * start camera capture (request code 1), gallery pick (4) and a square crop (3). Their results
 * come back to the calling activity, which must match those codes. saveImage writes a Bitmap as
 * JPEG under BaseConfig.IMAGEPATH.
 */
package com.zalvidor.appbase.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvidor.appbase.BaseConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageUtils {

    private DisplayImageOptions options;

    /**
     * The options are built once per instance, so every displayImage call on that instance uses
     * the same placeholder and caching.
     */
    public ImageUtils(int defaultImageResId) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnFail(defaultImageResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** 加载网络图片 */
    public void displayImage(String url, ImageView imageView) {
        // ImageLoader's singleton must already be initialised before this call.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** 拍照,返回照片保存的Uri */
    public static Uri takePhoto(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A MediaStore row is inserted first to get a content Uri for the camera to write to. It
        // is returned so the caller can crop it later, because the capture result need not carry
        // it.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 1);
        return uri;
    }

    /** 从相册选图 */
    public static void chosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 4);
    }

    /** 裁剪图片 */
    public static void cropPhoto(Activity activity, Uri uri) {
        // The crop request asks for a 1:1 aspect and a 200 by 200 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content Uri that this app can access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The cropped bitmap comes back in the result's "data" extra rather than in a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    /** 保存图片到图片目录,失败返回null */
    public static File saveImage(String name, Bitmap bitmap, int quality) {
        // Makes sure the directory exists before the stream opens, because FileOutputStream does
        // not create parent directories.
        FilesUtils.createPath(BaseConfig.IMAGEPATH);
        // The name gets ".jpg" added, so "portrait" becomes portrait.jpg; an existing file with
        // that name is overwritten.
        File file = new File(BaseConfig.IMAGEPATH, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is the JPEG setting from 0 to 100; the boolean result of compress is
            // ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            // An IOException is logged and turned into a null return.
            Log.e(e);
            return null;
        }
        return file;
    }
}
