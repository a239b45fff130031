package com.aituling.uipickview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aituling.uipickview.view.WheelTimeType;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for com.aituling:uipickview's TimeAllPickerView: a dialog with a year and a month wheel
 * (WheelTimeType.YEAR_MONTH), starting at the current month; "确定" hands the picked month (its
 * first day) to the listener, "取消" closes it.
 */
public class TimeAllPickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final AlertDialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * The type argument is ignored and the dialog always shows a year wheel and a month wheel. In
     * the library, the set of wheels follows the type.
     */
    public TimeAllPickerView(Context context, WheelTimeType type) {
        Calendar now = Calendar.getInstance();
        year = wheel(context, 1990, 2100, now.get(Calendar.YEAR));
        month = wheel(context, 1, 12, now.get(Calendar.MONTH) + 1);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(year);
        wheels.addView(label(context, "年"));
        wheels.addView(month);
        wheels.addView(label(context, "月"));
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // a number typed into a wheel counts once the wheel loses focus
                        year.clearFocus();
                        month.clearFocus();
                        if (onTimeSelectListener != null) {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(year.getValue(), month.getValue() - 1, 1);
                            onTimeSelectListener.onTimeSelect(picked.getTime());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private static NumberPicker wheel(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
