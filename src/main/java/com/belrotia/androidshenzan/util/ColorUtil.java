/*
 * Helpers for Palette colours that pick the swatch covering the most pixels and choose black or
 * white to draw on a given background.
 */
package com.belrotia.androidshenzan.util;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

public class ColorUtil {

    /**
     * 像素最多的色块，没有时为 null
     */
    public static Palette.Swatch getMostPopulousSwatch(Palette palette) {
        Palette.Swatch most = null;
        if (palette != null) {
            for (Palette.Swatch swatch : palette.getSwatches()) {
                // Because the comparison is strictly greater-than, the first swatch wins on a tie.
                if (most == null || swatch.getPopulation() > most.getPopulation()) {
                    most = swatch;
                }
            }
        }
        return most;
    }

    /**
     * 浅色背景上用黑色，深色背景上用白色
     */
    public static int getBlackWhiteColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Weighted brightness runs from 0 to 1: pure red gives 0.299 and so white, while pure
        // yellow gives 0.886 and so black.
        return luminance >= 0.5 ? Color.BLACK : Color.WHITE;
    }
}
