/*
 * Every call returns the same fixed path in the external cache directory, so each capture or crop
 * replaces the previous file.
 */
package com.norradex.base.util;

import com.norradex.base.BaseApplication;

import java.io.File;

public class FileUtil {

    /**
     * 拍照、裁剪共用的图片文件，放在外部缓存目录，相机和裁剪程序可以写入
     */
    public static String getCacheImagePick() {
        return new File(BaseApplication.getContext().getExternalCacheDir(), "image_pick.jpg").getAbsolutePath();
    }
}
