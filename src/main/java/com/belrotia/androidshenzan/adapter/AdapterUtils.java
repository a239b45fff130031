/*
 * Null-tolerant helpers for adapters: size and emptiness checks treat a null list as empty, and
 * the visibility helpers switch views between VISIBLE and GONE, skipping null views.
 */
package com.belrotia.androidshenzan.adapter;

import android.view.View;

import java.util.List;

public class AdapterUtils {

    public static int getListSize(List list) {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Visible(false, a, b) hides a and shows b.
     */
    public static void Visible(boolean action, View view, View other) {
        Visible(action, view);
        Visible(!action, other);
    }

    public static void Visible(boolean action, View view) {
        if (view != null) {
            view.setVisibility(action ? View.VISIBLE : View.GONE);
        }
    }
}
