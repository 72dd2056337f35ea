package com.yt.partybuilding.utils;

import com.yt.partybuilding.okhttp.AppConfig;

/**
 * 版本更新
 */
public class Update {
    /**
     * 下载文件的保存目录
     */
    public static final String BASE_SAVE_PATH = AppConfig.BASE_SAVE_PATH;
}
