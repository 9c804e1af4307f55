/*
 * Bitmap helpers: shrink a bitmap so its long side is at most 480 pixels, and write a bitmap as a
 * JPEG file into the app's cache directory.
 */
package com.norradex.base.util;

import android.graphics.Bitmap;

import com.norradex.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_SIZE = 480;

    /**
     * 长边超过 MAX_SIZE 时等比缩小
     */
    public static Bitmap compress(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIZE) {
            // A bitmap that is small enough comes back as the same instance, not as a copy.
            return bitmap;
        }
        // For 960x720 the scale is 0.5, which gives 480x360; rounding keeps each side within one
        // pixel of the exact ratio.
        float scale = (float) MAX_SIZE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    public static String saveToFile(Bitmap bitmap) throws IOException {
        // The millisecond timestamp in the name keeps files apart unless two saves happen in the
        // same millisecond.
        File file = new File(BaseApplication.getContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Closes the file even when compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
