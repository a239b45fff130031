/*
 * Pairs an ArrayList of TransferRecordInfoBean entries with a sumMoney text total; nothing here
 * computes that total from the entries. Being Serializable, it can be written only if the stored
 * list's elements are serializable too.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Because: 交易记录中payment
 */
public class RecordInfoBean implements Serializable{

    private ArrayList<TransferRecordInfoBean> account_log_list;
    private String sumMoney;

    public ArrayList<TransferRecordInfoBean> getAccount_log_list() {
        return account_log_list;
    }

    public void setAccount_log_list(ArrayList<TransferRecordInfoBean> account_log_list) {
        this.account_log_list = account_log_list;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
