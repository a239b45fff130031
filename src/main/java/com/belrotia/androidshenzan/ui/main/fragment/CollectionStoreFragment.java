/*
 * Lists collected stores in a CollectionBaseFragment. It builds CollectionStoreAdapter over its
 * own list and opens the store preview by store id when a row is tapped.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.manage.bean.CollectionStoreInfoBean;
import com.belrotia.androidshenzan.ui.main.stores.StoresPreviewActivity;

import java.util.ArrayList;

public class CollectionStoreFragment extends CollectionBaseFragment {

    /**
     * The adapter gets this same list in getAdapter, and the click handler reads store ids from it
     * by position.
     */
    private ArrayList<CollectionStoreInfoBean> collectionListData = new ArrayList<>();

    public static CollectionBaseFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        CollectionBaseFragment fragment = new CollectionStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        collectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at or past the end of the data are ignored, so the lookup stays in range.
                if (position < collectionListData.size()){
                    StoresPreviewActivity.toPreview(mAct,collectionListData.get(position).getStore_id());
                }
            }
        });
    }

    @Override
    public BaseLoadMoreAdapter getAdapter() {
        return new CollectionStoreAdapter(mAct, collectionRecyclerView,collectionListData);
    }

}
