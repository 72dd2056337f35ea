/*
 * Measures and empties the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. The size is the recursive sum of file lengths, formatted with one
 * decimal place; clearing deletes everything inside each directory but keeps the directories
 * themselves.
 */
package com.yt.partybuilding.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除 (内部缓存目录和外部缓存目录)
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here; getFolderSize counts null as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A directory adds only the lengths of the files inside it, and a listing that comes back null
     * counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容, 保留目录本身
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Depth first: a child's contents are deleted before the child itself, since
                // File.delete fails on a non-empty directory.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 格式化大小, 保留一位小数: 0.0Byte / 12.3KB / 1.2MB / 1.0GB
     */
    private static String getFormatSize(double size) {
        // Example: 1536 bytes gives 1.5KB and 1048576 gives 1.0MB. Locale.US keeps the decimal
        // separator a dot.
        if (size < 1024) {
            return String.format(Locale.US, "%.1fByte", size);
        }
        double kb = size / 1024;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
