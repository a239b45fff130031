/*
 * Lists the current user's brands in a RecyclerView that loads further pages on demand.
 * onCreateView binds the views, builds the adapter in initView, resets the page to 1 and requests
 * the first page. Each load-more request from the adapter raises the page and requests again.
 * Responses arrive in storeGoodListInterface, which appends the received brands to the adapter, or
 * shows the server message when no data came back.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺后台管理品牌
 */

public class StoresManageBrandFragment extends Fragment {

    @BindView(R.id.stores_manage_brand_listview)
    protected RecyclerView brandListView;
    protected Activity mAct;
    protected Unbinder unbinder;
    protected WindowManager.LayoutParams lp;
    protected PopupWindow window;
    protected BrandBean storesBrandInfos;
    protected StoresBrandAdpater storesBrandAdpater;
    /**
     * Page number requested from the server. It starts at 1, rises by one on each load-more and is
     * reset to 1 whenever the view is created. After two load-mores, page 3 is requested.
     */
    protected int PAGE_TAG = 1;
    /**
     * Handles every page response; a null bean or null data counts as failure and only shows msg.
     * A page with fewer than 10 items passes true to setLoading, and 10 or more pass false. For
     * example, a page of 7 brands gives true and a page of 10 gives false.
     */
    public PersonalStoreManager.StoreBrandListInterface storeGoodListInterface = new PersonalStoreManager.StoreBrandListInterface() {
        @Override
        public void hasInfo(String msg, BaseBean<ArrayList<BrandBean>> bean) {
            if (null != bean && null != bean.getData()) {
                if (bean.getData().size() == 0) {
                    // An empty page hands null to addAll instead of the empty list.
                    storesBrandAdpater.addAll(null);
                } else {
                    storesBrandAdpater.addAll(bean.getData());
                }
                if (bean.getData().size() < 10) {
                    storesBrandAdpater.setLoading(true);
                } else {
                    storesBrandAdpater.setLoading(false);
                }

            } else {

                ToastUtil.ShowShort(mAct, msg);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stores_management_brand_fragment, container, false);
        // Binding must come before initView, which uses brandListView; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // initView needs mAct for the layout manager and the adapter, so it is set first.
        mAct = getActivity();
        initView();
        // A re-created view starts again from page 1.
        PAGE_TAG = 1;
        // This runs after initView because the response callback writes into storesBrandAdpater.
        getListData();

        return view;
    }

    protected void initView() {
        List<BrandBean> listData = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandListView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and pages are appended by the response callback.
        storesBrandAdpater = new StoresBrandAdpater(mAct, brandListView, listData, R.layout.stores_manage_brand_item);
        brandListView.setAdapter(storesBrandAdpater);
        brandListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        storesBrandAdpater.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the request sent from here already
                // carries the new page.
                PAGE_TAG += 1;
                getListData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view is destroyed.
        unbinder.unbind();
    }

    public void getListData() {
        // Requests one page of brands for the stored user id; the result comes back through
        // storeGoodListInterface.
        PersonalStoreManager.getInstance().getStoreBrandList(SaveDataManage.getInstance(mAct).getUserId(),
                PAGE_TAG, storeGoodListInterface, true);
    }

    protected class StoresBrandAdpater extends BaseLoadMoreAdapter<BrandBean> {

        public StoresBrandAdpater(Context mContext, RecyclerView recyclerView, List<BrandBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final BrandBean storesBrandInfo) {
            // Fills a row with the brand name and logo. Tapping the share control records that
            // row's brand in storesBrandInfos.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.stores_manage_brand_item_name, storesBrandInfo.getBrand_name());
                ((BaseViewHolder) holder).setImageUrl(R.id.stores_manage_brand_item_img, Uri.parse(storesBrandInfo.getBrand_logo()));
                ((BaseViewHolder) holder).setOnClickListener(R.id.stores_manage_brand_item_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storesBrandInfos = storesBrandInfo;

                    }
                });


            }

        }
    }


}
