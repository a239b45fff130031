/*
 * Pairs one BalanceBean holding the user's figures with a list of AccountLogBean entries. Each
 * entry keeps every field of TransferRecordInfoBean.ItemsBean and adds only the is_add flag.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class BalanceNewBean {

    private BalanceBean user_info;
    private ArrayList<AccountLogBean> account_log;

    public BalanceBean getUser_info() {
        return user_info;
    }

    public void setUser_info(BalanceBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean;
     * it is null until set.
     */
    public ArrayList<AccountLogBean> getAccount_log() {
        return account_log;
    }

    public void setAccount_log(ArrayList<AccountLogBean> account_log) {
        this.account_log = account_log;
    }

    public static class AccountLogBean extends TransferRecordInfoBean.ItemsBean{
        private boolean is_add;

        public boolean isIs_add() {
            return is_add;
        }

        public void setIs_add(boolean is_add) {
            this.is_add = is_add;
        }
    }
}
