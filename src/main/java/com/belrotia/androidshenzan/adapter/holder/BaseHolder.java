/*
 * Holder that binds adapter data and a click object, and calls setView or setClick only when the
 * object given differs by reference from the last one.
 */
package com.belrotia.androidshenzan.adapter.holder;

import com.belrotia.androidshenzan.adapter.adapterBean.BaseAdapterData;

public abstract class BaseHolder<D,C> extends SimpleHolder<D>{

    public Object click;
    public Object data;

    /**
     * Rebinding the same instance skips setView, so changes made in place to that object don't
     * redraw the row.
     */
    public <F> void setData(BaseAdapterData<F, D, C> holderData) {
        if (holderData.getData()!=data) {
            data= holderData.getData();
            setView(holderData.getData());
        }
        if (holderData.getClick()!=click) {
            click= holderData.getClick();
            setClick(holderData.getClick());
        }
    }

    /**
     * Empty by default for holders that need no click object.
     */
    public void setClick(C click){

    }
}
