/*
 * Checks whether a string is an 11-digit number whose first digit is 1 and whose second digit is 3
 * to 9.
 */
package com.belrotia.androidshenzan.util;

import android.text.TextUtils;

public class Utils {

    /**
     * 是否手机号码（1 开头的 11 位数字）
     */
    public static boolean checkCellphone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
