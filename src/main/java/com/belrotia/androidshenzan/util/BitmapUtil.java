/*
 * Rotates a bitmap and can mirror it on either axis, returning a new filtered bitmap.
 */
package com.belrotia.androidshenzan.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * 旋转 degrees 度，并按需水平 / 垂直翻转
     */
    public static Bitmap Rotate(Bitmap bitmap, int degrees, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The flip is applied after the rotation, so it mirrors the already rotated image along
        // the screen axes.
        matrix.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
