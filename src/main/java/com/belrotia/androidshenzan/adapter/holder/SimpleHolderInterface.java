/*
 * Contract for list holders: getView builds the row, setView binds one data item to it.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface SimpleHolderInterface<D> {
    View getView(LayoutInflater inflater, ViewGroup parent);

    void setView(D data);
}
