/*
 * File helpers: checking that external storage is mounted, creating directories, and copying a raw
 * resource into a file through a buffered stream loop.
 */
package com.zalvidor.appbase.utils;

import android.content.res.Resources;
import android.os.Environment;

import com.zalvidor.appbase.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FilesUtils {

    /** SD卡是否可用 */
    public static boolean isSDCardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 创建目录 */
    public static void createPath(String path) {
        // The mkdirs result is ignored, so an existing directory and a failed creation both return
        // silently.
        new File(path).mkdirs();
    }

    /** 把raw资源写入文件,资源不存在或写入失败抛IOException */
    public static void writeFileFromRaw(File file, int resId) throws IOException {
        // Both streams are closed by try-with-resources, in reverse order, even when reading or
        // writing throws.
        try (InputStream in = BaseApplication.getBaseAppContext().getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end; only the len bytes actually read are written, so the
            // last partial chunk is not padded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is rethrown as IOException, so callers handle one exception type.
            throw new IOException(e);
        }
    }
}
