/*
 * Lists the user's store goods in a vertical RecyclerView with paged loading, and lets each row be
 * distributed, shared or opened. Setting up the view resets PAGE_TAG to 1, builds the adapter and
 * requests that page. Scrolling to the end raises PAGE_TAG and requests the next page, and
 * storeGoodListInterface feeds each reply into the adapter. The distribute button sends the row's
 * goods id to BrandDetailManager and, on a reply code of 1000, drops that row from the adapter.
 * Share opens a share sheet with a product link, and tapping the image opens the product detail
 * screen.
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
import android.text.TextUtils;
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
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品
 */
public class StoresManageSingleProductFragment extends Fragment {
    @BindView(R.id.stores_manage_single_product_listview)
    protected RecyclerView                             singleListView;
    protected Unbinder                                 unbinder;
    protected Activity                                 mAct;
    protected PopupWindow                              window;
    protected WindowManager.LayoutParams               lp;
    protected StoresSingleProductAdapter               storesSingleProductAdapter;
    /**
     * Page number sent with each list request; raised on load-more, lowered after a network error
     * that returns no data.
     */
    protected int PAGE_TAG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stores_management_single_product_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // Reset before initView and the first request so a recreated view loads from page 1 again.
        PAGE_TAG = 1;
        initView();
        getListData();
        return view;
    }

    public void initView() {
        // The list is local, so after this the rows are reached only through the adapter, as
        // mDatas does in the distribute callback.
        List<GoodInfoBean> listData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(RecyclerView.VERTICAL);
        singleListView.setLayoutManager(manager);
        storesSingleProductAdapter = new StoresSingleProductAdapter(mAct, singleListView, listData, R.layout.stores_manage_single_product_item);
        singleListView.setAdapter(storesSingleProductAdapter);
        singleListView.addItemDecoration(new DividerItemDecoration( getActivity(), DividerItemDecoration.VERTICAL ));
        storesSingleProductAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                getListData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    protected class StoresSingleProductAdapter extends BaseLoadMoreAdapter<GoodInfoBean> {

        public StoresSingleProductAdapter(Context context, RecyclerView recyclerView, List<GoodInfoBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }


        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final GoodInfoBean storesSingleProductInfo) {
            if (!(holder instanceof BaseViewHolder)) {
                return;
            }
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.setText(R.id.stores_manage_single_product_goods_name, storesSingleProductInfo.getGoods_name());
            viewHolder.setText(R.id.stores_manage_single_product_goods_price, storesSingleProductInfo.getShop_price());
            // The stock count is concatenated with an empty string so that setText receives text.
            viewHolder.setText(R.id.stores_manage_single_product_goods_number, storesSingleProductInfo.getGoods_number()+"");
            // With no Fencheng_price the whole earn_content block is hidden; otherwise only the
            // amount text is set.
            if (TextUtils.isEmpty(storesSingleProductInfo.getFencheng_price())) {
                viewHolder.setVisible(R.id.earn_content,false);
            } else {
                viewHolder.setText(R.id.stores_manage_single_product_make_money, storesSingleProductInfo.getFencheng_price()+"");
            }
            viewHolder.setImageUrl(R.id.stores_manage_single_product_goods_img, storesSingleProductInfo.getGoods_img());
            viewHolder.setOnClickListener(R.id.stores_manage_single_product_goods_distribut, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends this row's goods id; the callback below decides from the reply code
                    // whether the row goes away.
                    BrandDetailManager.getInstance().setGoodsDistribution( new BaseInfoInterface() {
                        @Override
                        public void hasInfo(String err, BaseBean data) {

                            // Only a reply code of 1000 removes the row; any other reply leaves
                            // the list as it is.
                            if( data != null && data.getCode() == 1000 ) {
                                // The position is read when the reply arrives, not when the row
                                // was bound, from where this item stands in the list then.
                                int position = mDatas.indexOf(storesSingleProductInfo);
                                // indexOf returns -1 when the item is no longer in the list, and
                                // then nothing is removed.
                                if( position >= 0 ) {
                                    storesSingleProductAdapter.removeData( position );
                                }
                            }
                            // The server's message is shown on success and failure alike.
                            ToastUtil.ShowShort(mAct,err);
                        }
                    }, storesSingleProductInfo.getGoods_id(), false );
                }
            });
            viewHolder.setOnClickListener(R.id.stores_manage_single_product_goods_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link carries the goods id, order_type 1 and the current user id as
                    // parent_id.
                    String shareUrl = "http://www.store.example/mobila/Goods/index/goods_id/" + storesSingleProductInfo.getGoods_id() + "/order_type/1/parent_id/" +
                            SaveDataManage.getInstance(mAct).getUserId();
                    // The share text is the product name, and the description is the shop price
                    // prefixed with the ¥ sign.
                    ShareUtil.sharePopupWindows( mAct,shareUrl,storesSingleProductInfo.getGoods_name(),
                            "\u00A5"+storesSingleProductInfo.getShop_price(),storesSingleProductInfo.getGoods_img());
                }
            });
            viewHolder.setOnClickListener(R.id.stores_manage_single_product_goods_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetailActivity.Start(mAct,storesSingleProductInfo.getGoods_id() );
                }
            });
        }


    }

    public PersonalStoreManager.StoreGoodListInterface storeGoodListInterface = new PersonalStoreManager.StoreGoodListInterface() {
        @Override
        public void hasInfo(String err, BaseBean<ArrayList<GoodInfoBean>> data) {
            // Worked out from err before any rows are handled.
            boolean isErr = ToastUtil.isNetErr( err );
            ArrayList<GoodInfoBean> list = data != null ? data.getData() : null;
            // A reply with no payload becomes an empty list, so addAll receives null only when the
            // whole reply is null.
            if( data != null && list == null ) {
                list = new ArrayList<>(  );
            }

            // The flag is true only while page 1 is being loaded.
            storesSingleProductAdapter.addAll( list,PAGE_TAG == 1 );
            // The test uses the reply itself, not the substituted list. An empty but non-null page
            // shows no toast, while a null payload does. For example, a page 4 reply whose
            // getData() is null adds nothing, and on a network error it drops PAGE_TAG back to 3,
            // so the next load-more retries page 4.
            if (data == null || data.getData() == null) {
                if( isErr ) {
                    PAGE_TAG--;
                }
                ToastUtil.ShowShort(mAct,err);
            }
        }
    };

    public void getListData() {
        // Requests page PAGE_TAG of the user's goods; replies arrive in storeGoodListInterface.
        PersonalStoreManager.getInstance().getStoreGoodList( SaveDataManage.getInstance(mAct).getUserId(), PAGE_TAG, storeGoodListInterface, true );

    }


}
