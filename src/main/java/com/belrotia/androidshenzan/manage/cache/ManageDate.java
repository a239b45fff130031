/*
 * Base for cached values that pairs data with a TimeUtil.TimeGap. Each subclass decides in
 * isOutDate which gap check marks the data stale.
 */
package com.belrotia.androidshenzan.manage.cache;

import com.belrotia.androidshenzan.util.TimeUtil;

public abstract class ManageDate<T> {
    protected T data;
    protected TimeUtil.TimeGap gap;

    public ManageDate(T data) {
        this.data = data;
        // Creates a fresh gap and calls set() on it. The second constructor instead stores the
        // given gap as it is, without calling set().
        this.gap = new TimeUtil.TimeGap();
        gap.set();
    }

    public ManageDate(T data, TimeUtil.TimeGap gap) {
        this.data = data;
        this.gap = gap;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public TimeUtil.TimeGap getGap() {
        return gap;
    }

    public void setGap(TimeUtil.TimeGap gap) {
        this.gap = gap;
    }

    /**
     * 判断是否已过期
     */
    public abstract boolean isOutDate();

    @Override
    public String toString() {
        return "ManageDate{" +
                "data=" + data +
                ", 缓存时间=" + gap +
                '}';
    }
}
