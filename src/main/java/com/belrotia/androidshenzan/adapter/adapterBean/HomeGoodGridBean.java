/*
 * Groups a title with a list of goods for one grid section; the constructor and setter keep the
 * given list reference rather than a copy, and the fields are public as well as reachable through
 * the getters and setters.
 */
package com.belrotia.androidshenzan.adapter.adapterBean;

import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

import java.util.List;

public class HomeGoodGridBean {
    public String title;
    public List<GoodInfoBean> goodInfoBeanList;

    public HomeGoodGridBean(String title, List<GoodInfoBean> goodInfoBeanList) {
        this.title = title;
        this.goodInfoBeanList = goodInfoBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodInfoBean> getGoodInfoBeanList() {
        return goodInfoBeanList;
    }

    public void setGoodInfoBeanList(List<GoodInfoBean> goodInfoBeanList) {
        this.goodInfoBeanList = goodInfoBeanList;
    }
}
