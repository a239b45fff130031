/*
 * Generic cache whose data counts as outdated through the gap's three-minute check.
 */
package com.belrotia.androidshenzan.manage.cache;

public class Simple3MinuteManageDate<T> extends ManageDate<T> {
    public Simple3MinuteManageDate(T data) {
        super(data);
    }

    @Override
    public boolean isOutDate() {
        return gap.isOut3MinuteAndSetting();
    }
}
