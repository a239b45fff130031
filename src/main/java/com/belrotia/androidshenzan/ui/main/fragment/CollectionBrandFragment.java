/*
 * Shows a paged list of collected brands on top of CollectionBaseFragment, which supplies the
 * recycler view, the adapter field, the page counter and the removal reply. getData asks
 * CollectManager for the page in PAGE_TAG with this fragment as the list callback, and hasList
 * passes each result on to the base class. Each row shows a brand name and logo. Tapping a row
 * opens that brand's details, and its delete button records the row in remove_tag before
 * RemoveData asks for the brand to be un-collected. When nothing is collected, the empty-state
 * button opens the cooperative brand list.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeCooperativeBrandActivity;

import java.util.ArrayList;

public class CollectionBrandFragment extends CollectionBaseFragment implements CollectManager.CollectListInterface {

    /**
     * This same list object goes to the adapter in getAdapter, and the click handler in initView
     * reads rows from it by position.
     */
    private ArrayList<BrandBean> collectionListData = new ArrayList<>();

    /**
     * The page number travels in the fragment arguments under ARG_PAGE, because arguments survive
     * the system re-creating the fragment and constructor parameters do not.
     */
    public static CollectionBaseFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        CollectionBaseFragment fragment = new CollectionBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from the base class. Only the empty-state subtitle is changed here, to a
        // prompt about brands.
        View view  = super.onCreateView(inflater, container, savedInstanceState);
        emptySubTitle.setText("还有许多优质品牌等着您哦~~");

        return view;
    }

    @Override
    protected void emptyBtn() {
        Intent switch_coop_brand = new Intent(mAct, HomeCooperativeBrandActivity.class);
        startActivity(switch_coop_brand);
    }

    @Override
    public void getData() {
        // Requests the page number held in PAGE_TAG. The reply comes back to hasList on this
        // fragment, because the fragment is passed as the callback.
        CollectManager.getInstance().getCollectBrandList(this,PAGE_TAG);
    }

    @Override
    public void RemoveData(String brandId) {
        // Passing false as the last argument to putCollectBrand takes the brand out of the
        // collection. removeReply() supplies the callback that handles the server's answer.
        CollectManager.getInstance().putCollectBrand(removeReply(),brandId,false);
    }

    @Override
    public void hasList(String info, ArrayList dataList) {
        super.hasList(info,dataList);
    }

    @Override
    public void initView() {
        super.initView();
        collectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or past the end of the data are ignored, so a tap on any extra row
                // the adapter shows cannot index out of range.
                if (position < collectionListData.size()){
                    BrandDetailsActivity.toStart(mAct,collectionListData.get(position));
                }
            }
        });
    }

    @Override
    public BaseLoadMoreAdapter getAdapter() {
        // Passes collectionListData itself, so the adapter and the click handler in initView work
        // on one list.
        return new CollectionBrandAdapter(mAct, collectionRecyclerView,collectionListData);
    }

    protected class CollectionBrandAdapter extends BaseLoadMoreAdapter<BrandBean> {
        public CollectionBrandAdapter(Context context, RecyclerView recyclerView, ArrayList<BrandBean> datas) {
            super(context, recyclerView, datas, R.layout.member_collection_brand_item);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final BrandBean collectionStoreInfo) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                // Uses brand_title when it is non-empty and falls back to brand_name otherwise.
                // For example, an empty title with name "Brand A" shows "Brand A", and a title
                // "Brand A Store" is shown whatever the name is.
                baseViewHolder.setText(R.id.store_collection_name, TextUtils.isEmpty(collectionStoreInfo.getBrand_title())?collectionStoreInfo.getBrand_name():collectionStoreInfo.getBrand_title());

                baseViewHolder.setImageUrl(R.id.store_collection_img, collectionStoreInfo.getBrand_logo());

                baseViewHolder.setOnClickListener(R.id.store_collection_delete_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row is stored before the removal request starts; its reply removes
                        // this row wherever it stands by then.
                        remove_tag = collectionStoreInfo;
                        // String.valueOf turns the brand id into the string form that RemoveData
                        // takes.
                        RemoveData(String.valueOf(collectionStoreInfo.getBrand_id()));

                    }
                });

            }
        }

    }
}
