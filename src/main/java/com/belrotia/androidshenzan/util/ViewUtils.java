/*
 * Checks a list item after a 100 ms delay posted on the list, first taking touch focus.
 * setItemChecked has a visible effect only when the list has a choice mode set.
 */
package com.belrotia.androidshenzan.util;

import android.widget.AbsListView;

public class ViewUtils {
    public static void setSelectFirst(final AbsListView listView) {
        setSelectFirst(listView, 0);
    }

    public static void setSelectFirst(final AbsListView listView, final int position) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.requestFocusFromTouch();
                listView.setItemChecked(position, true);
            }
        }, 100);
    }
}
