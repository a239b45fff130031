/*
 * Serializable holder for a list of ContextBean entries, each with time, timeh and desc strings;
 * MyGiftRecodeDetailBean reaches it through getKuaidi.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressInfoBean implements Serializable {

    private ArrayList<ContextBean> context;

    public ArrayList<ContextBean> getContext() {
        return context;
    }

    /**
     * Serializing the outer ArrayList writes each element, so without Serializable here writing an
     * ExpressInfoBean would fail with NotSerializableException.
     */
    public static class ContextBean implements Serializable {

        private String time;
        private String timeh;
        private String desc;

        public String getTime() {
            return time;
        }

        public String getTimeh() {
            return timeh;
        }

        public String getDesc() {
            return desc;
        }
    }
}
