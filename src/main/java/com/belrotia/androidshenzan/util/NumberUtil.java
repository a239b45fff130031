/*
 * Formats numbers as text and shows a signed, colored amount in a TextView. plus prefixes "+" only
 * for positive values. moneyOrPoint parses three optional numeric strings and shows the first
 * nonzero one of money, point and exp, with a color chosen by its kind.
 */
package com.belrotia.androidshenzan.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

    //非科学计数的double转字符
    private static String big(double value) {
        // 获取一个默认的实例 , 然后调用setGroupingUsed 方法设置为false
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    public static String doubleString(double d) {
        // Rounds to two decimals and keeps at least one integer digit: 3.456 gives "3.46" and 0.5
        // gives "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        String percent = df.format(d);
        return percent;
    }

    public static String plus(String string) {
        double v = 0;
        try {
            // If the string cannot be parsed, v stays 0 and the string comes back unchanged. For
            // example, "5" gives "+5" and "-5" stays "-5".
            v = Double.parseDouble(string);
        } catch (Exception e) {
            LogUtil.d("", e);
        }
        return plus(v, string);
    }

    public static String plus(double number, String string) {
        if (number > 0) {
            return "+" + string;
        }
        return string;
    }

    public static void moneyOrPoint(TextView textView, String money, String point, String exp) {
        double d_money = 0;
        double d_point = 0;
        double d_exp = 0;
        // All three parses share one try, so if money fails to parse, point and exp stay 0 as
        // well.
        try {
            if (!TextUtils.isEmpty(money)) {
                d_money = Double.parseDouble(money);
            }
            if (!TextUtils.isEmpty(point)) {
                d_point = Double.parseDouble(point);
            }
            if (!TextUtils.isEmpty(exp)) {
                d_exp = Double.parseDouble(exp);
            }
        } catch (Exception e) {
            LogUtil.d("", e);
        }

        // Gray is used when all three values are zero or empty; the text then stays the original
        // money string.
        int color = 0xFF4D4D4D;
        // Money takes precedence. For example, money "0" with point "10" shows "+10" in orange.
        if (d_money != 0) {
            if(d_money>0){
                color = 0xFF06CAAC;
            }else {
                // A negative money value is shown in red and gets no "+".
                color = 0xFFDC4F5C;
            }
            money = NumberUtil.plus(d_money, money);
        } else if (d_point != 0) {
            color = 0xFFF79D0F;
            money = NumberUtil.plus(d_point, point);
        } else if (d_exp != 0) {
            color = 0xFF435AFF;
            money = NumberUtil.plus(d_exp, exp);
        }
        textView.setText(money);
        textView.setTextColor(color);
    }
}
