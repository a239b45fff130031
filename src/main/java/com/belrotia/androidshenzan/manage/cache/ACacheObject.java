/*
 * Wraps one serializable value with an absolute expiry time in milliseconds, so both can be
 * serialized together and later checked with isValid.
 */
package com.belrotia.androidshenzan.manage.cache;

import java.io.Serializable;

/**
 * A对象缓存对象，可以序列化。
 */
public class ACacheObject<T extends Serializable> implements Serializable {
    private T d;
    private long time;


    public ACacheObject() {
    }

    public ACacheObject(T d) {
        this.d = d;
    }

    /**
     * time is a duration in ms added to the current clock, or -1 for no expiry. For example,
     * creation at 1,000,000 with time 5000 stores 1,005,000. As an int, the duration is at most
     * Integer.MAX_VALUE ms, about 24.8 days.
     */
    public ACacheObject(T d, int time) {
        this(d);
        if (time == -1) {
            this.time = -1;
        } else {
            this.time = System.currentTimeMillis() + time;
        }
    }


    public T getD() {
        return d;
    }

    public void setD(T d) {
        this.d = d;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 是否有效
     */
    public boolean isValid() {
        // A stored -1 always passes. The one-argument and empty constructors leave time at 0, so
        // such objects read as invalid until setTime is called.
        return time == -1 || System.currentTimeMillis() < time;
    }
}
