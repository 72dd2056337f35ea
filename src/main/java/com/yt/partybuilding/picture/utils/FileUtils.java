/*
 * Saves bitmaps as JPEG files in one photo folder under AppConfig.BASE_SAVE_PATH and empties that
 * folder. saveBitmap creates the folder when needed; deleteDir removes only the entries listed
 * directly inside it.
 */
package com.yt.partybuilding.picture.utils;

import android.graphics.Bitmap;

import com.yt.partybuilding.okhttp.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选中图片的本地缓存
 */
public class FileUtils {

    public static final String SDPATH = AppConfig.BASE_SAVE_PATH + "/photo/";

    /**
     * 把图片存为 SDPATH 下的 name.jpg
     */
    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        // Its return value is ignored, and the call does nothing when the folder already exists.
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, picName + ".jpg"));
            // Quality 90. Saving under a name that already exists overwrites that file.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除 SDPATH 下的文件
     */
    public static void deleteDir() {
        // listFiles returns null when the folder is missing or cannot be listed. A subfolder is
        // removed only if it is empty, because File.delete fails on a non-empty directory.
        File[] files = new File(SDPATH).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
