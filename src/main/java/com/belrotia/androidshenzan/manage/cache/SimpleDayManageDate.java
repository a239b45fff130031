/*
 * Generic cache whose data counts as outdated through the gap's day check.
 */
package com.belrotia.androidshenzan.manage.cache;

public class SimpleDayManageDate<T> extends ManageDate<T> {
    public SimpleDayManageDate(T data) {
        super(data);
    }

    @Override
    public boolean isOutDate() {
        return gap.isOutDayDateAndSetting();
    }
}
