/*
 * Converts between epoch milliseconds and display strings in two fixed patterns, using the default
 * time zone.
 */
package com.belrotia.androidshenzan.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeFormat {
    public static CharSequence TimeFormat(long time) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static long getTime(String date) {
        long time = 0;
        // Expects Chinese year, month and day markers; text that does not parse returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        try {
            time = formatter.parse(date).getTime();
        } catch (ParseException e) {
            LogUtil.d("", e);
        }

        return time;
    }

}
