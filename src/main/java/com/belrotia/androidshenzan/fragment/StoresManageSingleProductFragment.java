/*
 * Lists the current user's single products in a paged RecyclerView, and each row can send a
 * distribution request or be shared. onCreateView binds the views, resets the page to 1, builds
 * the adapter and requests the first page. Each load-more raises the page and requests again, and
 * storeGoodListInterface appends the results. When the server answers a row's distribution request
 * with code 1000, that row is removed. Sharing opens a share popup for the product.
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
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.StoresListProductBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺后台管理单品
 */

public class StoresManageSingleProductFragment extends Fragment {

    @BindView(R.id.stores_manage_single_product_listview)
    protected RecyclerView singleListView;
    protected Activity mAct;
    protected Unbinder unbinder;
    protected WindowManager.LayoutParams lp;
    protected PopupWindow window;
    protected StoresSingleProductAdapter storesSingleProductAdapter;
    /**
     * Page number requested from the server. It starts at 1, rises by one on each load-more and is
     * reset to 1 whenever the view is created.
     */
    protected int PAGE_TAG = 1;
    private int remove_tag = 0;
    /**
     * Follows the same rule as the brand list: a null bean or null data only shows msg. A page of
     * fewer than 10 items passes true to setLoading, and 10 or more pass false, so a page of 3
     * products gives true.
     */
    public PersonalStoreManager.StoreGoodListInterface storeGoodListInterface = new PersonalStoreManager.StoreGoodListInterface() {
        @Override
        public void hasInfo(String msg, BaseBean<ArrayList<StoresListProductBean>> bean) {
            if (null != bean && null != bean.getData()) {
                if (bean.getData().size() == 0) {
                    storesSingleProductAdapter.addAll(null);
                } else {
                    storesSingleProductAdapter.addAll(bean.getData());
                }
                if (bean.getData().size() < 10) {
                    storesSingleProductAdapter.setLoading(true);
                } else {
                    storesSingleProductAdapter.setLoading(false);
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
        View view = inflater.inflate(R.layout.stores_management_single_product_fragment, container, false);
        // Binding must come before initView, which uses singleListView; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // The page is reset before the first request, so a re-created view starts from page 1.
        PAGE_TAG = 1;
        initView();
        // This runs after initView because the response callback uses storesSingleProductAdapter.
        getListData();

        return view;
    }

    public void initView() {
        List<StoresListProductBean> listData = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        singleListView.setLayoutManager(layoutManager);
        storesSingleProductAdapter = new StoresSingleProductAdapter(mAct, singleListView, listData,
                R.layout.stores_manage_single_product_item);
        singleListView.setAdapter(storesSingleProductAdapter);
        singleListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        storesSingleProductAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented first, so the request sent from here already uses the
                // new page.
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

    /**
     * Requests one page of products for the stored user id; the response comes back through
     * storeGoodListInterface.
     */
    public void getListData() {
        /*单品*/
        PersonalStoreManager.getInstance().getStoreGoodList(SaveDataManage.getInstance(mAct).getUserId(),
                PAGE_TAG, storeGoodListInterface, true);
    }

    protected class StoresSingleProductAdapter extends BaseLoadMoreAdapter<StoresListProductBean> {

        public StoresSingleProductAdapter(Context mContext, RecyclerView recyclerView, List<StoresListProductBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder, final StoresListProductBean storesSingleProductInfo) {
            // Fills a row with the name, price, stock count and image; the count is joined to an
            // empty string so that setText gets text.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.stores_manage_single_product_goods_name, storesSingleProductInfo.getGoods_name());
                ((BaseViewHolder) holder).setText(R.id.stores_manage_single_product_goods_price, storesSingleProductInfo.getShop_price());
                ((BaseViewHolder) holder).setText(R.id.stores_manage_single_product_goods_number,
                        "" + storesSingleProductInfo.getGoods_number());
                ((BaseViewHolder) holder).setImageUrl(R.id.stores_manage_single_product_goods_img, Uri.parse(storesSingleProductInfo.getGoods_img()));
                ((BaseViewHolder) holder).setOnClickListener(R.id.stores_manage_single_product_goods_distribut, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Sends the request with this product's goods id and false as the last
                        // argument; the row is located again only when the answer arrives.
                        BrandDetailManager.getInstance().setBrandDistribution(new BaseInfoInterface() {
                            @Override
                            public void hasInfo(String msg, BaseBean bean) {
                                // The position is looked up at response time, because rows may
                                // have been added or removed while the request was pending. A
                                // result of -1 means the product is no longer listed, and nothing
                                // is removed. If the product is now third in the list, position 2
                                // is removed.
                                int position = mDatas.indexOf(storesSingleProductInfo);
                                if (null != bean && bean.getCode() == 1000 && position >= 0) {
                                    /*删除*/
                                    storesSingleProductAdapter.removeData(position);
                                }
                                // The server message is shown whether or not a row was removed,
                                // including when bean is null.
                                ToastUtil.ShowShort(mAct, msg);

                            }
                        }, storesSingleProductInfo.getGoods_id(), false);
                    }
                });
                ((BaseViewHolder) holder).setOnClickListener(R.id.stores_manage_single_product_goods_share, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The link carries the goods id, an order type of 1 and the current user
                        // id as the parent id.
                        String shareurl = "http://www.shop.example/mobila/Goods/index/goods_id/"
                                + String.valueOf(storesSingleProductInfo.getGoods_id()) + "/order_type/1" +
                                "/parent_id/" + SaveDataManage.getInstance(mAct).getUserId();
                        // The popup gets the link, the product name, the price with a yuan sign in
                        // front, and the product image.
                        ShareUtil.sharePopupWindows(mAct, shareurl, storesSingleProductInfo.getGoods_name(),
                                "￥" + storesSingleProductInfo.getShop_price(), storesSingleProductInfo.getGoods_img());

                    }
                });

            }

        }
    }
}
