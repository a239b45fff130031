/*
 * Holds one IndexMemberAdapter row: a Type that tells the adapter which kind of row it is, its
 * data, and a click handler that stays null unless passed to the three-argument constructor or set
 * later. All three are read through the BaseAdapterData getters.
 */
package com.belrotia.androidshenzan.adapter.adapterBean;

import com.belrotia.androidshenzan.adapter.IndexMemberAdapter;

public class MemberData<Data, Click> implements BaseAdapterData<IndexMemberAdapter.Type, Data, Click> {

    @Override
    public IndexMemberAdapter.Type getT() {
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

    private IndexMemberAdapter.Type t;
    private Data data;
    private Click click;

    public MemberData(IndexMemberAdapter.Type t, Data data) {
        this.t = t;
        this.data = data;
    }
    public MemberData(IndexMemberAdapter.Type t, Data data,Click click) {
        this(t, data);
        this.click = click;
    }

    public void setT(IndexMemberAdapter.Type t) {
        this.t = t;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setClick(Click click) {
        this.click = click;
    }
}
