/*
 * Carries one MemberCenterAdapter row as a Type marking its kind, its data and an optional click
 * handler, read back through BaseAdapterData. The two-argument constructor leaves the click null,
 * while the three-argument one reuses it for type and data and then stores the click.
 */
package com.belrotia.androidshenzan.adapter.adapterBean;

import com.belrotia.androidshenzan.adapter.MemberCenterAdapter;

public class MemberCenterData<Data, Click> implements BaseAdapterData<MemberCenterAdapter.Type, Data, Click> {
    @Override
    public MemberCenterAdapter.Type getT() {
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

    private MemberCenterAdapter.Type t;
    private Data data;
    private Click click;

    public MemberCenterData(MemberCenterAdapter.Type t, Data data) {
        this.t = t;
        this.data = data;
    }

    public MemberCenterData(MemberCenterAdapter.Type t, Data data, Click click) {
        this(t, data);
        this.click = click;
    }

    public void setT(MemberCenterAdapter.Type t) {
        this.t = t;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setClick(Click click) {
        this.click = click;
    }
}
