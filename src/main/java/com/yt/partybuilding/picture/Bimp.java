package com.yt.partybuilding.picture;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片, 在选图、预览和发起页面之间共用
 */
public class Bimp {

    /**
     * 已解码的图片, 与 drr 前 max 个路径一一对应
     */
    public static List<Bitmap> bmp = new ArrayList<>();
    /**
     * 已选图片的路径
     */
    public static List<String> drr = new ArrayList<>();
    /**
     * drr 中下一个待解码路径的下标
     */
    public static int max = 0;
}
