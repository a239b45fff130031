/*
 * Loads the font from assets on the first call and keeps it in a static field, so later views
 * reuse that one Typeface.
 */
package com.belrotia.androidshenzan.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypeFaceUtil {
    public static Typeface typeface = null;

    public static void initKaTongType(TextView view, Context context) {
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/katong.TTF");

        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }
}
