/*
 * Pairs an IndexMeAdapter.FunType with a row's data and an optional click handler, exposing them
 * through BaseAdapterData so IndexMeAdapter can tell row kinds apart. Without the third
 * constructor argument the click stays null; every field can be replaced later through its setter.
 */
package com.belrotia.androidshenzan.adapter.adapterBean;

import com.belrotia.androidshenzan.adapter.IndexMeAdapter;

public class IndexMeData<Data, Click> implements BaseAdapterData<IndexMeAdapter.FunType, Data, Click> {
    @Override
    public IndexMeAdapter.FunType getT() {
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

    private IndexMeAdapter.FunType t;
    private Data data;
    private Click click;

    public IndexMeData(IndexMeAdapter.FunType t, Data data) {
        this.t = t;
        this.data = data;
    }

    public IndexMeData(IndexMeAdapter.FunType t, Data data, Click click) {
        this(t, data);
        this.click = click;
    }

    public void setT(IndexMeAdapter.FunType t) {
        this.t = t;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setClick(Click click) {
        this.click = click;
    }
}
