/*
 * Serializable record group: a title with income and expend totals as strings and a list of
 * ItemsBean entries, each with change description, change time, user_money, pay_points and
 * consum_coupon strings.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TransferRecordInfoBean implements Serializable {

    private String title;
    private String income;
    private String expend;
    private ArrayList<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    /**
     * ItemsBean must be Serializable too, because serializing the outer object also writes each
     * element of items; an element type that is not Serializable would throw
     * NotSerializableException.
     */
    public static class ItemsBean implements Serializable {

        private String change_desc;
        private String change_time;
        private String user_money;
        private String pay_points;
        private String consum_coupon;

        public String getChange_desc() {
            return change_desc;
        }

        public String getChange_time() {
            return change_time;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getPay_points() {
            return pay_points;
        }

        public String getConsum_coupon() {
            return consum_coupon;
        }
    }
}
