/*
 * Lists collected stores using the base collection fragment's flow under its own class. It stores
 * the page number in the arguments bundle that onCreate reads.
 */
package com.belrotia.androidshenzan.fragment;

import android.os.Bundle;

public class CollectionStoreFragment extends CollectionBaseFragment {

    public static CollectionBaseFragment newInstance(int page) {
        Bundle args = new Bundle();

        args.putInt(ARG_PAGE, page);
        CollectionBaseFragment fragment = new CollectionStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
