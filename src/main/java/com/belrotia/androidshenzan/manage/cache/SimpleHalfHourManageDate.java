/*
 * Generic cache whose data counts as outdated through the gap's half-hour check.
 */
package com.belrotia.androidshenzan.manage.cache;

public class SimpleHalfHourManageDate<T> extends ManageDate<T> {
    public SimpleHalfHourManageDate(T data) {
        super(data);
    }

    @Override
    public boolean isOutDate() {
        return gap.isOutHalfHourAndSetting();
    }
}
