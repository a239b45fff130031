/*
 * Static string helpers for the UI. They add a city or district label to an address, mask names
 * and phone numbers, read loosely typed values as numbers or booleans, format money and prices,
 * and split link parameters. Most parsers catch bad input, log it through LogUtil, and fall back
 * to 0, false or the input itself. getBoolean, getInt and getStringInt all go through getDouble.
 * getAddress fills a TextView in two steps, and the second step arrives through an AddressManager
 * callback.
 */
package com.belrotia.androidshenzan.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.widgets.grid.ImageBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Records which parts are present as a bit sum, city 1 and district 2; when both are present
     * (3) only the city is appended. Example: address "Road", city "A", district "" gives number 1
     * and returns "Road（A)".
     */
    public static String addCityString(String address, String city, String district) {
        int number = 0;

        if (!TextUtils.isEmpty(city)) {
            number += 1;
        }

        if (!TextUtils.isEmpty(district)) {
            number += 2;
        }

        switch (number) {
            case 0:
                break;

            case 1:
            case 3:
                address += "（" + city + ")";
                break;

            case 2:
                address += "（" + district + ")";
                break;

            default:
                break;
        }

        return address;
    }

    public static String picGetUrl(String strs) {
        // Keeps the path from the last "/data" onward. A match at index 0 is not cut, so input
        // that already starts with "/data", or lacks it, comes back unchanged.
        int index = strs.lastIndexOf("/data");
        if (index > 0) {
            strs = strs.substring(index);
        }

        return strs;
    }

    public static String getPramFromList(List<ImageBean> list) {
        String strs = "";
        for (ImageBean b : list) {
            strs += b.getData() + ",";
        }
        // Drops the trailing comma after the last bean's data; an empty list yields "".
        if (strs.length() > 0)
            strs = strs.substring(0, strs.length() - 1);

        return strs;
    }

    public static boolean isEmpty(TextView tv) {
        return TextUtils.isEmpty(tv.getText().toString());
    }

    public static boolean isEquals(TextView t1, TextView t2) {
        return t1.getText().toString().equals(t2.getText().toString());
    }

    /**
     * Counts GB2312 bytes: decoding them as ISO-8859-1 maps each byte to one char, so "ab中" gives
     * 4 because the Chinese character takes two bytes. Returns 0 if the charset is unsupported.
     */
    public static int getStringLength(String value) {
        try {
            return new String(value.getBytes("gb2312"), "iso-8859-1").length();
        } catch (UnsupportedEncodingException e) {
            LogUtil.d("" + value, e);
            return 0;
        }
    }

    public static int[] parseBirth(String birth) {
        // Always three slots for year, month and day. A missing or non-numeric part stops the
        // loop, keeping earlier values and leaving the rest 0: "1990-5" gives {1990, 5, 0}, and
        // null or "" gives {0, 0, 0}.
        int[] birthday = new int[3];
        if (!TextUtils.isEmpty(birth)) {
            String[] split = birth.split("-");
            try {
                for (int i = 0; i < birthday.length; i++) {
                    birthday[i] = Integer.parseInt(split[i]);
                }
            } catch (Exception e) {
                LogUtil.d("", e);
            }
        }

        return birthday;
    }

    @NonNull
    public static String[] getStrings(String p) {
        // Turns '&' and '=' into '/' and removes ".html", so keys and values become alternate
        // items: "a=1&b=2.html" splits into [a, 1, b, 2].
        String link = p.replace('&', '/');
        link = link.replace('=', '/');
        link=link.replace(".html", "");
        return link.split("/");
    }

    public static boolean getBoolean(Object s) {
        // String.valueOf turns null into "null", which the String overload treats as false.
        return getBoolean(String.valueOf(s));
    }

    public static boolean getBoolean(String s) {
        if (TextUtils.isEmpty(s) || "false".equals(s) || "null".equals(s)) {
            return false;
        }

        // Numeric forms count too: "1.0" parses to 1 and gives true, while "2" or "yes" give
        // false.
        if (s.equals("1") || s.equals("true") || getDouble(s) == 1) {
            return true;
        }

        return false;
    }

    public static int getInt(Object s) {
        // The cast truncates toward zero, so "2.9" gives 2 and "-2.9" gives -2; unparseable input
        // gives 0.
        return (int) getDouble(s);
    }

    public static int getStringInt(Object s) {
        // Takes the first run of digits and ignores any sign: "abc12de34" gives 12 and "-5" gives
        // 5. With no digits it falls back to getInt.
        Matcher m = Pattern.compile("(\\d+)").matcher(String.valueOf(s));
        if (m.find()) {
            return (int) getDouble(m.group(1));
        } else {
            return getInt(s);
        }
    }

    public static String valueOf(Object o) {
        if (o == null) return "";
        return o.toString();
    }

    public static void getAddress(final TextView textView, Object oa1, Object oa2, Object oa3, final String address) {

        int a1 = 0;
        int a2 = 0;
        int a3 = 0;
        try {
            // Each code must be a boxed Double. A failed cast or a null stops at that field and
            // leaves it and the later ones at 0.
            a1 = (int) ((Double) oa1).doubleValue();
            a2 = (int) ((Double) oa2).doubleValue();
            a3 = (int) ((Double) oa3).doubleValue();
        } catch (Exception e) {
            LogUtil.d("", e);
        }

        if (a1 > 0) {
            // Shows the bare address at once; the callback later replaces it with the resolved
            // city string in front.
            textView.setText(address);
            AddressManager.getInstance().getCityString(a1, a2, a3, new AddressManager.CityStringInterface() {
                @Override
                public void hasCityString(String addressString) {
                    if (textView != null)
                        textView.setText(addressString + address);
                }
            });
        } else {
            // With no positive first code, the raw values are joined with spaces in front of the
            // address.
            textView.setText(oa1 + " " + oa2 + " " + oa3 + " " + address);
        }

    }

    public static String addPriceFlag(String price) {
        // "12" becomes "¥12"; text already holding ¥, null and "" come back unchanged.
        if (!TextUtils.isEmpty(price) && !price.contains("¥")) {
            return "¥" + price;
        }
        return price;
    }

    public static double getDouble(Object value) {
        double dv = 0;

        if (value != null) {
            try {
                dv = Double.parseDouble(String.valueOf(value));
            } catch (Exception e) {
                LogUtil.d("", e);
            }
        }

        return dv;
    }

    public static String getMoneyStr(String money) {
        try {
            double dm = Double.parseDouble(money);
            // Two fixed decimals without grouping: "5" gives "5.00" and "3.456" gives "3.46".
            // Unparseable input is returned as given.
            DecimalFormat formater = new DecimalFormat("######0.00");
            money = formater.format(dm);
        } catch (Exception e) {
            LogUtil.d("", e);
        }

        return money;
    }

    public static double getPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            // Only the sign followed by a space is removed, so "¥ 12.5" gives 12.5, while "¥12.5"
            // does not parse and gives 0.
            price = price.replace("¥ ", "");
            try {
                return Double.parseDouble(price);
            } catch (Exception e) {
                LogUtil.d("", e);
            }
        }
        return 0;
    }

    public static String checkScanName(String name) {
        try {
            // Only text holding '%' is URL-decoded as UTF-8, so "a%20b" gives "a b". A malformed
            // escape leaves the name as it was.
            if (name.contains("%")) {
                name = URLDecoder.decode(name, "utf-8");
            }
        } catch (Exception e) {
            LogUtil.d("" + name, e);
        }
        LogUtil.i(name);
        return name;
    }

    public static String getMIName(String name) {
        // Masks only two-character names by replacing the second character: "AB" gives "A*".
        if (!TextUtils.isEmpty(name) && name.length() == 2 && !name.endsWith("*")) {
            name = name.substring(0, name.length() - 1) + "*";
        }
        return name;
    }

    public static String getMIPhone(String phone) {
        // Masks the middle four digits of an 11-digit number: "13812345678" gives "138****5678".
        // Other input is returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.matches("^\\d+$")) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone;
    }
}
