/*
 * Chooses the status bar icon style from an image. Palette analyses the bitmap asynchronously, and
 * ColorUtil reduces the most populous swatch, or the default colour when there is none, to black
 * or white. Black turns on dark mode, and the optional callback receives the same decision after
 * the bar is set.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.graphics.Palette;

import com.githang.statusbar.StatusBarCompat;

public class SystemBar {

    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
    	// dark is passed as StatusBarCompat's light-status-bar flag, so true asks for dark icons.
    	StatusBarCompat.setLightStatusBar(activity.getWindow(), dark);
    }

    public static void setSystemBar(int defaultColor, Bitmap bitmap, Activity context) {
        setSystemBar(defaultColor, bitmap, context, null);
    }

    public static void setSystemBar(final int defaultColor, Bitmap bitmap,
            final Activity activity, final SystemBarColorInterface systemBarColorInterface) {

        // Before Lollipop, or with a null or recycled bitmap, nothing changes and the callback is
        // never invoked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || bitmap == null || bitmap.isRecycled()
                ) {
            return;
        }

        Palette.Builder palette = new Palette.Builder(bitmap);
        palette.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                int DominantColor = defaultColor;
                Palette.Swatch swatch = ColorUtil.getMostPopulousSwatch(palette);
                if (swatch != null) {
                    DominantColor = swatch.getRgb();
                }
                int BlackWhiteColor = ColorUtil.getBlackWhiteColor(DominantColor);
                boolean setDrak = (BlackWhiteColor == Color.BLACK);
                setStatusBarDarkMode(setDrak, activity);
                if (systemBarColorInterface != null) {
                    systemBarColorInterface.isBlackBar(setDrak);
                }
            }
        });
    }

    public interface SystemBarColorInterface {
        void isBlackBar(boolean isBlack);
    }
}
