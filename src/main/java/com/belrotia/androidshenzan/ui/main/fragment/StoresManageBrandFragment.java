/*
 * Shows the current user's store brand list in a vertical RecyclerView that loads more pages as
 * the user scrolls. onCreateView binds the views, builds the adapter in initView, resets PAGE_TAG
 * to 1 and asks PersonalStoreManager for that page. Each load-more call raises PAGE_TAG and asks
 * again. Replies arrive in storeGoodListInterface, which hands the rows to the adapter and steps
 * PAGE_TAG back when a page comes back empty with a network error, so the same page is asked for
 * next time. Tapping a row opens the brand details, and each row's share and distribute buttons
 * open the same share sheet.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌展示
 */

public class StoresManageBrandFragment extends Fragment {
    @BindView(R.id.stores_manage_brand_listview)
    protected RecyclerView                                   brandListView;
    protected Unbinder                                       unbinder;
    protected Activity                                       mAct;
    protected StoresBrandAdpater                             storesBrandAdpater;
    protected PopupWindow                                    window;
    protected WindowManager.LayoutParams                     lp;
    protected BrandBean                                 storesBrandInfos;
    /**
     * Page number sent to the server; load-more raises it and a network failure that returns no
     * rows lowers it again.
     */
    protected int                                            PAGE_TAG = 1;
    /**
     * Rows handed to the adapter; the item-click handler reads the tapped brand from this list by
     * position.
     */
    List<BrandBean> listData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stores_management_brand_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        // Reset after initView so a recreated view starts again from the first page, even if this
        // fragment instance still holds a later page number.
        PAGE_TAG = 1;
        getListData();
        return view;
    }

    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(RecyclerView.VERTICAL);
        brandListView.setLayoutManager(manager);
        storesBrandAdpater = new StoresBrandAdpater(mAct, brandListView, listData, R.layout.stores_manage_brand_item);
        brandListView.setAdapter(storesBrandAdpater);
        brandListView.addItemDecoration(new DividerItemDecoration( getActivity(), DividerItemDecoration.VERTICAL ));
        storesBrandAdpater.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                getListData();
            }
        });
        storesBrandAdpater.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                BrandDetailsActivity.toStart(mAct,listData.get(pos));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's view bindings, so brandListView must not be touched after this.
        unbinder.unbind();
    }


    protected class StoresBrandAdpater extends BaseLoadMoreAdapter<BrandBean> {

        public StoresBrandAdpater(Context context, RecyclerView recyclerView, List<BrandBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }


        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final BrandBean storesBrandInfo) {
            // Only BaseViewHolder rows are filled; any other holder type is left as it is.
            if (!(holder instanceof BaseViewHolder)) {
                return;
            }
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setText(R.id.stores_manage_brand_item_name, storesBrandInfo.getBrand_name());
            baseViewHolder.setImageUrl(R.id.stores_manage_brand_item_img, storesBrandInfo.getBrand_logo());
            View.OnClickListener share = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons record the tapped brand and open the share sheet; the link carries
                    // the brand id and the current user id as parent_id.
                    storesBrandInfos = storesBrandInfo;
                    ShareUtil.sharePopupWindows(mAct, "http://www.store.example/mobila/Brand/index/brand_id/" + storesBrandInfo.getBrand_id() + "/parent_id/" +
                            SaveDataManage.getInstance(mAct).getUserId(), storesBrandInfo.getBrand_name(), "", storesBrandInfo.getBrand_logo());
                }
            };
            baseViewHolder.setOnClickListener(R.id.stores_manage_brand_item_share, share);
            baseViewHolder.setOnClickListener(R.id.stores_manage_brand_item_distribute, share);
        }
    }

    public PersonalStoreManager.StoreBrandListInterface storeGoodListInterface = new PersonalStoreManager.StoreBrandListInterface() {
        @Override
        public void hasInfo(String err, BaseBean<ArrayList<BrandBean>> data) {
            // A null reply is treated the same as a reply with no rows.
            ArrayList<BrandBean> list = data != null ? data.getData() : null;

            // The flag is true only while page 1 is being loaded; addAll is called even when list
            // is null.
            storesBrandAdpater.addAll( list,PAGE_TAG == 1 );
            // Empty or missing rows: on a network error PAGE_TAG steps back, e.g. a failed page 3
            // leaves it at 2 so the next load-more asks for page 3 again; the error text is shown
            // either way.
            if (list == null || list.size() < 1) {
                if( ToastUtil.isNetErr( err ) ) {
                    PAGE_TAG--;
                }
                ToastUtil.show( mAct,err );
            }
        }
    };


    public void getListData() {
        // Requests page PAGE_TAG of the brand list for the stored user id; the result comes back
        // through storeGoodListInterface.
        PersonalStoreManager.getInstance().getStoreBrandList( SaveDataManage.getInstance(mAct).getUserId(), PAGE_TAG, storeGoodListInterface, true );

    }

}
