/*
 * Wraps one home page row for HomePageAdapter behind BaseAdapterData: a HomeType that tells the
 * adapter which kind of row it is, the row's data, and an optional click handler. The two-argument
 * constructor leaves the click null, and the three-argument one chains to it before setting the
 * click.
 */
package com.belrotia.androidshenzan.adapter.adapterBean;

import com.belrotia.androidshenzan.adapter.HomePageAdapter;

public class HomepageData<Data, Click> implements BaseAdapterData<HomePageAdapter.HomeType, Data, Click> {
    @Override
    public HomePageAdapter.HomeType getT() {
        return t;
    }

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public Click getClick() {
        return click;
    }

    private HomePageAdapter.HomeType t;
    private Data data;
    private Click click;

    public HomepageData(HomePageAdapter.HomeType t, Data data) {
        this.t = t;
        this.data = data;
    }
    public HomepageData(HomePageAdapter.HomeType t, Data data,Click click) {
        this(t, data);
        this.click = click;
    }

    public void setT(HomePageAdapter.HomeType t) {
        this.t = t;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setClick(Click click) {
        this.click = click;
    }
}
