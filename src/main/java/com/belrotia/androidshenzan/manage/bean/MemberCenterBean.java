/*
 * Extends MeBean with three lists: CateBean head items and SMPBean entries, both fixed to
 * ArrayList, and GoodInfoBean recommendations typed as List. Getters return the stored list and
 * setters replace it without copying; each stays null until set.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Because: 会员中心显示
 */
public class MemberCenterBean extends MeBean{

    private ArrayList<CateBean> headCateItem;
    private ArrayList<SMPBean> centerSMP;
    private List<GoodInfoBean> memberRecommend;

    public ArrayList<CateBean> getHeadCateItem() {
        return headCateItem;
    }

    public void setHeadCateItem(ArrayList<CateBean> headCateItem) {
        this.headCateItem = headCateItem;
    }

    public ArrayList<SMPBean> getCenterSMP() {
        return centerSMP;
    }

    public void setCenterSMP(ArrayList<SMPBean> centerSMP) {
        this.centerSMP = centerSMP;
    }

    public List<GoodInfoBean> getMemberRecommend() {
        return memberRecommend;
    }

    public void setMemberRecommend(List<GoodInfoBean> memberRecommend) {
        this.memberRecommend = memberRecommend;
    }
}
