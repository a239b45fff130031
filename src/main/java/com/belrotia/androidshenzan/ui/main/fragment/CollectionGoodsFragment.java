/*
 * Lists goods for CollectionBaseFragment in one of two modes, chosen by mPage. getData passes
 * mPage and PAGE_TAG to CollectManager.getGoodList, so one request covers both modes. When mPage
 * is 1, a row's delete button un-collects the goods by goods id. For any other value it removes a
 * history entry by its uhid. Tapping a row opens the goods detail screen for that row's goods id.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.CollectionGoodsInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionGoodsFragment extends CollectionBaseFragment implements CollectManager.CollectListInterface {

    /**
     * The adapter built in getAdapter holds this same list, and onItemClick reads goods ids from
     * it by position.
     */
    protected ArrayList<CollectionGoodsInfoBean> collectionListData = new ArrayList<>();

    public static CollectionGoodsFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        CollectionGoodsFragment fragment = new CollectionGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        collectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                GoodsDetailActivity.Start(mAct, collectionListData.get(position).getGoods_id());
            }
        });
    }



    @Override
    public BaseLoadMoreAdapter getAdapter() {
        return new CollectionGoodsAdapter(mAct, collectionRecyclerView,collectionListData);
    }

    private class CollectionGoodsAdapter extends BaseLoadMoreAdapter<CollectionGoodsInfoBean> {
        public CollectionGoodsAdapter(Context context, RecyclerView recyclerView, List<CollectionGoodsInfoBean> datas) {
            super(context, recyclerView, datas, R.layout.member_collection_goods_item);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final CollectionGoodsInfoBean collectionGoodsInfo) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.setText(R.id.goods_collection_name, collectionGoodsInfo.getGoods_name());
                // The shop price is set as the text exactly as the bean returns it, with no
                // formatting here.
                baseViewHolder.setText(R.id.goods_collection_spric, collectionGoodsInfo.getShop_price());
                baseViewHolder.setImageUrl(R.id.goods_collection_img, collectionGoodsInfo.getGoods_img());

                baseViewHolder.setOnClickListener(R.id.goods_collection_delete_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        remove_tag = collectionGoodsInfo;
                        // Mode 1 keys the removal by goods_id, and any other mode uses uhid.
                        // RemoveData makes the same mPage test to pick the request that matches
                        // the key.
                        if (mPage==1) {
                            RemoveData(collectionGoodsInfo.getGoods_id());
                        }else{
                            RemoveData(collectionGoodsInfo.getUhid());
                        }

                    }
                });
            }
        }

    }

    @Override
    public void getData() {
        // The reply comes back to this fragment as the list callback.
        CollectManager.getInstance().getGoodList(this,PAGE_TAG,mPage);
    }

    @Override
    public void RemoveData(String goodId) {
        // This branch has to agree with the one in the delete click handler. For example, with
        // mPage 2 the handler passes a uhid and this sends it to removeHistory. With mPage 1 it
        // passes a goods id to putCollectGood with false, which un-collects it.
        if (mPage==1){
            CollectManager.getInstance().putCollectGood(removeReply(),goodId,false);
        } else {
            CollectManager.getInstance().removeHistory(removeReply(),goodId);
        }

    }

}
