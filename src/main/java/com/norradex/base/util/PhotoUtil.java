/*
 * Starts the system activities for taking a photo, picking from the gallery and cropping, each for
 * a result. The caller handles the results in onActivityResult and must keep the Uris it passed
 * in, because the camera and crop steps write to those Uris.
 */
package com.norradex.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 请求码与 onActivityResult 对应：901 相册，902 拍照，903 裁剪
 */
public class PhotoUtil {

    /**
     * Returns the Uri the camera was told to write to, since the photo ends up there.
     */
    public static Uri takePhoto(Activity activity, String path) {
        Uri uri = pathToUri(activity, path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 902);
        return uri;
    }

    public static void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 901);
    }

    public static Uri pathToUri(Context context, String path) {
        // context is not used; the path simply becomes a file Uri.
        return Uri.fromFile(new File(path));
    }

    public static void cropImage(Activity activity, Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a square crop, with aspectX and aspectY both set to 1.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks the crop activity to write its result to output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, 903);
    }
}
