/*
 * Turns the collection list into a list of collected goods. It supplies a goods adapter over
 * collectionListData, fetches goods pages and removes goods through CollectManager. It reuses the
 * base class's paging, empty-view and removal-reply flow. Tapping a row opens the goods detail
 * screen.
 */
package com.belrotia.androidshenzan.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.CollectionGoodsInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionGoodsFragment extends CollectionBaseFragment implements CollectManager.CollectGoodListInterface {

    /**
     * Created along with the fragment, so it already exists when the base initView calls
     * getAdapter during onCreateView.
     */
    protected ArrayList<CollectionGoodsInfoBean> collectionListData = new ArrayList<>();


    @Override
    public void initView() {
        // The base call builds the adapter through getAdapter, so the click listener can only be
        // set after it.
        super.initView();
        collectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row is looked up by position in the list that was handed to the adapter.
                GoodsDetailActivity.Start(mAct, collectionListData.get(position).getGoods_id());
            }
        });

    }

    @Override
    public BaseLoadMoreAdapter getAdapter() {
        return  new CollectionGoodsAdapter(mAct, collectionRecyclerView, collectionListData);
    }

    public static CollectionGoodsFragment newInstance(int page) {
        Bundle args = new Bundle();

        args.putInt(ARG_PAGE, page);
        CollectionGoodsFragment fragment = new CollectionGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void getData() {
        // Called for the first page and for each load-more, with PAGE_TAG already raised by the
        // base listener.
        CollectManager.getInstance().getCollectGoodList(this, PAGE_TAG);
    }

    @Override
    public void RemoveData(int id) {
        // The reply object holds the row that the delete click saved in remove_tag.
        CollectManager.getInstance().putCollectGood(removeReply(), id, false);
    }

    /**
     * 收藏商品内部类适配器
     */
    private class CollectionGoodsAdapter extends BaseLoadMoreAdapter<CollectionGoodsInfoBean> {


        public CollectionGoodsAdapter(Context mContext, RecyclerView recyclerView, List<CollectionGoodsInfoBean> list) {
            super(mContext, recyclerView, list, R.layout.member_collection_goods_item);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final CollectionGoodsInfoBean collectionGoodsInfo) {
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.goods_collection_name, collectionGoodsInfo.getGoods_name());
                ((BaseViewHolder) holder).setText(R.id.goods_collection_spric, collectionGoodsInfo.getShop_price());
                ((BaseViewHolder) holder).setImageUrl(R.id.goods_collection_img, Uri.parse(collectionGoodsInfo.getGoods_img()));

                ((BaseViewHolder) holder).setOnClickListener(R.id.goods_collection_delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Row saved for hasInfo, which removes this row when the response
                        // code is 1000.
                        remove_tag = collectionGoodsInfo;

                        RemoveData(collectionGoodsInfo.getGoods_id());

                    }
                });


            }
        }
    }
}
