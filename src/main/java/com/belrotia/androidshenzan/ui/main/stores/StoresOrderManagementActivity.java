/*
 * Shows a store's orders as a paged list filtered by order status, and lets the user switch
 * status, load further pages and open an order. onCreate binds views, builds the adapter, reads
 * the store id and requests page 1. Replies reach hasInfo, which replaces the list on page 1,
 * appends on later pages and toggles the empty layout. PAGE_TAG and STATUS are shared by the
 * status buttons, the load-more listener and hasInfo, so each status change resets PAGE_TAG to 1.
 * While a row binds, getStatus sets STATUS_TAG, which the button switch reads right after.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.StoresOrderGoodsListAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.StoresOrderInfoBean;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderDetailsActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.ArrayList;
import java.util.List;

public class StoresOrderManagementActivity extends BaseBarActivity implements PersonalStoreManager.StoreOrderListInterface {
    @BindView(R.id.stores_order_listview)
    protected RecyclerView orderRecyclerView;
    @BindView(R.id.order_empty_layout)
    protected LinearLayout orderEmptyLayout;

    protected StoresOrderAdapter storesOrderAdapter;

    protected List<StoresOrderInfoBean> storesOrderListInfos;

    protected Unbinder unbinder;

    /**
     * Page number of the most recent request; a value of 1 tells hasInfo to replace the list
     * rather than append to it.
     */
    protected int PAGE_TAG = 1;

    /**
     * Read from shared preferences in onCreate; stays 0 when no store id was saved there.
     */
    protected int store_id = 0;
    protected int STATUS = 1;//订单状态 0 全部 ，1 待付款， 2 待发货 ， 3 已发货 ， 4 已完成。

    /**
     * Per-row scratch value: getStatus writes it and convert reads it for the same row. It only
     * has meaning during a single convert call.
     */
    protected int STATUS_TAG;

    /**
     * Starts this screen with the given status under the "status_id" key, which is the same key
     * hasIntent reads.
     */
    public static void Start(Activity that, int status) {
        Intent intent = new Intent(that, StoresOrderManagementActivity.class);
        intent.putExtra("status_id", status);
        that.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);

        // A missing "status_id" extra falls back to 1, the same value the field starts with.
        STATUS = intent.getIntExtra("status_id", 1);
    }

    @OnClick(R.id.order_empty_tbn)
    protected void emptyBtn() {
        Intent intent = new Intent(this, HomeIntegralMallActivity.class);
        intent.putExtra("CATE_TYPE", 0);
        startActivity(intent);
    }

    /**
     * Switches the status filter. The adapter is emptied first so old rows vanish while the
     * request runs; then STATUS is set from the clicked view's id and page 1 is fetched. The reply
     * goes straight to hasInfo, and with PAGE_TAG back at 1 the list is replaced. Example: tapping
     * the shipped layout sets STATUS to 3 and requests store_id, page 1, status 3.
     */
    @OnClick({R.id.stores_order_pending_payment_layout, R.id.stores_order_all, R.id.stores_order_shipment_pending_layout, R.id.stores_order_shipped_layout, R.id.stores_order_completed_layout})
    protected void chooseStatus(View v) {
        if (storesOrderListInfos != null)
            storesOrderListInfos = new ArrayList<>();
        storesOrderAdapter.updateData(storesOrderListInfos);

        switch (v.getId()) {
            case R.id.stores_order_all://全部
                STATUS = 0;
                break;
            case R.id.stores_order_pending_payment_layout://待付款
                STATUS = 1;
                break;
            case R.id.stores_order_shipment_pending_layout://待发货
                STATUS = 2;
                break;
            case R.id.stores_order_shipped_layout://已发货
                STATUS = 3;
                break;
            case R.id.stores_order_completed_layout://已完成
                STATUS = 4;
                break;
        }
        PAGE_TAG = 1;
        PersonalStoreManager.getInstance().getStoreOrder(store_id, PAGE_TAG, STATUS, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stores_order_management_activity);
        unbinder = ButterKnife.bind(this);

        // initView runs before any request so that the adapter exists by the time hasInfo first
        // uses it.
        initView();

        //获取 sp 中的店铺 id
        SharedPreferences sharedPreferences = getSharedPreferences("PersonalStoreInfo", Context.MODE_PRIVATE);
        store_id = sharedPreferences.getInt("storeID", 0);
        // The first fetch uses PAGE_TAG 1 and whichever STATUS hasIntent set, or 1 if it set none.
        PersonalStoreManager.getInstance().getStoreOrder(store_id, PAGE_TAG, STATUS, this);
    }

    /**
     * Sets up a vertical RecyclerView with a load-more listener and an item-click listener. The
     * adapter starts with its own empty list, and item clicks read order ids from that same
     * dataList.
     */
    protected void initView() {
        setTitle("订单管理");

        storesOrderListInfos = new ArrayList<>();

        List<StoresOrderInfoBean> dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(linearLayoutManager);
        storesOrderAdapter = new StoresOrderAdapter(this, orderRecyclerView, dataList, R.layout.stores_order_listview_item);
        orderRecyclerView.setAdapter(storesOrderAdapter);
        storesOrderAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request is sent. If the request fails
                // with a network error, hasInfo steps it back, so the next load-more asks for the
                // same page again.
                PAGE_TAG++;
                final int requestStatus = STATUS;
                PersonalStoreManager.getInstance().getStoreOrder(store_id, PAGE_TAG, STATUS, new PersonalStoreManager.StoreOrderListInterface() {
                    @Override
                    public void hasInfo(String err, BaseBean<ArrayList<StoresOrderInfoBean>> baseBean) {
                        // A reply for a status that is no longer selected is dropped.
                        if (requestStatus == STATUS)
                            StoresOrderManagementActivity.this.hasInfo(err, baseBean);
                    }
                });
            }
        });
        storesOrderAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MemberOrderDetailsActivity.toOrder(StoresOrderManagementActivity.this,dataList.get(position).getOrder_id());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bound views once the base class has finished destroying; the view fields
        // are null afterwards.
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String err, BaseBean<ArrayList<StoresOrderInfoBean>> baseBean) {
        // A reply that arrives after the activity has begun finishing is ignored, so a closing
        // screen's views are never touched.
        if (isFinishing())
            return;

        // A null bean passes null data to the adapter; page 1 replaces the rows and any later page
        // appends.
        storesOrderAdapter.addAll(baseBean == null ? null : baseBean.getData(), PAGE_TAG == 1);
        if (baseBean == null) {
            // Only a network error rolls the page back. Example: page 3 fails with a network
            // error, PAGE_TAG returns to 2, and the next load-more requests 3 again. Any other
            // error keeps the count and just shows the message.
            if (ToastUtil.isNetErr(err))
                PAGE_TAG--;
            show(err);
        }

        // Which view is shown depends only on whether the adapter holds zero items after this
        // update.
        AdapterUtils.Visible(storesOrderAdapter.getItemCount() < 1, orderEmptyLayout, orderRecyclerView);
    }

    /**
     * Binds one order per row: fills in the name, total, goods count and status text, nests a
     * goods list, and sets the action buttons from STATUS_TAG.
     */
    protected class StoresOrderAdapter extends BaseLoadMoreAdapter<StoresOrderInfoBean> {

        public StoresOrderAdapter(Context context, RecyclerView recyclerView, List<StoresOrderInfoBean> dataList, int itemLayoutId) {
            super(context, recyclerView, dataList, itemLayoutId);
        }

        @Override
        public void convert(Context context,
                            final RecyclerView.ViewHolder holder,
                            final StoresOrderInfoBean storesOrderInfo) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;

                viewHolder.setText(R.id.stores_order_item_name, storesOrderInfo.getStore_name());
                viewHolder.setText(R.id.stores_order_item_total_money, storesOrderInfo.getTotal_fee());
                // Shows the number of entries in the order's goods list.
                viewHolder.setText(R.id.stores_order_item_count, "" + storesOrderInfo.getGoods().size());
                // getStatus also sets STATUS_TAG, so this call must stay ahead of the switch
                // below.
                viewHolder.setText(R.id.stores_order_item_status, getStatus(storesOrderInfo.getPay_status(),storesOrderInfo.getShipping_status()));

                RecordListView layout = (RecordListView) viewHolder.getView(R.id.stores_order_item_goodslist);
                // A recycled row already holds a goods adapter, which is refilled rather than
                // replaced; a fresh row gets a new adapter.
                StoresOrderGoodsListAdapter storesOrderGoodsListAdapter = (StoresOrderGoodsListAdapter) layout.getAdapter();
                if (storesOrderGoodsListAdapter == null) {
                    layout.setAdapter(new StoresOrderGoodsListAdapter(context, storesOrderInfo.getGoods()));
                } else {
                    storesOrderGoodsListAdapter.setListData(storesOrderInfo.getGoods());
                }
                // The nested list is asked to lay out again because its item count may differ from
                // the order the row last showed.
                layout.requestLayout();

                // The goods list is disabled so it handles no presses of its own inside the row.
                layout.setClickable(false);
                layout.setPressed(false);
                layout.setEnabled(false);

                // Each case sets the visibility of all three buttons because rows are recycled and
                // may still show another state's buttons. Example: pay_status 2 with
                // shipping_status 3 gives tag 4, so only the special button shows, reading 等待备货.
                switch (STATUS_TAG) {
                    case 1: {//等待发货
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.GONE);
                        viewHolder.setText(R.id.stores_order_item_right_btn, "等待发货");
                        // Removes any pay listener that a recycled row kept from case 8.
                        viewHolder.getView(R.id.stores_order_item_right_btn).setOnClickListener(null);
                        break;
                    }
                    case 2: {//等待收货
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.GONE);
                        viewHolder.setText(R.id.stores_order_item_right_btn, "等待收货");
                        viewHolder.getView(R.id.stores_order_item_right_btn).setOnClickListener(null);

                        viewHolder.setOnClickListener(R.id.stores_order_item_left_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.v("yume", "position = " + holder.getLayoutPosition() + " / old_position = " + holder.getOldPosition() + " / itemid = " + holder.getItemId());
                            }
                        });
                        break;
                    }
                    case 3: {//已完成
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.stores_order_stuta_spec_btn, "已完成");
                        break;
                    }
                    case 4: {//备货中
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.stores_order_stuta_spec_btn, "等待备货");
                        break;
                    }
                    case 5: {//已取消
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.stores_order_stuta_spec_btn, "已取消");
                        break;
                    }
                    case 6: {//过期
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.stores_order_stuta_spec_btn, "已过期");
                        break;
                    }
                    case 7: {//退货
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.stores_order_stuta_spec_btn, "已退货");
                        break;
                    }
                    case 8: {//待付款
                        viewHolder.getView(R.id.stores_order_item_left_btn).setVisibility(View.GONE);
                        viewHolder.getView(R.id.stores_order_item_right_btn).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.stores_order_stuta_spec_btn).setVisibility(View.GONE);
                        viewHolder.setText(R.id.stores_order_item_right_btn, "付款");

                        // The pay button opens MemberOrderDetailsActivity with this row's order id
                        // under "ORDERID".
                        viewHolder.setOnClickListener(R.id.stores_order_item_right_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(StoresOrderManagementActivity.this, MemberOrderDetailsActivity.class);
                                intent.putExtra("ORDERID",storesOrderInfo.getOrder_id());
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                }
            }
        }
    }


    /**
     * Maps pay and shipping codes to row text and sets STATUS_TAG as a side effect. pay_status 0
     * or 1 gives 待付款 with tag 8. pay_status 2 picks by shipping_status 0 to 3, giving tags 1 to 4.
     * Any other combination returns an empty string with tag 0, which matches no case in convert.
     */
    protected String getStatus(int pay_status, int shipping_status) {

        String status = "";
        // Reset first so that unmatched codes cannot keep the previous row's tag.
        STATUS_TAG = 0;
        switch (pay_status) {
            case 0: {
                status = "待付款";
                STATUS_TAG = 8;
                break;
            }
            case 1: {
                status = "待付款";
                STATUS_TAG = 8;
                break;
            }
            case 2: {
                switch (shipping_status) {
                    case 0: {//未配货
                        status = "待发货";

                        STATUS_TAG = 1;
                        break;
                    }
                    case 1: {//已发货
                        status = "已发货";
                        STATUS_TAG = 2;
                        break;
                    }
                    case 2: {//已收货
                        status = "已收货";
                        STATUS_TAG = 3;
                        break;
                    }
                    case 3: {//配货中
                        status = "备货中";
                        STATUS_TAG = 4;
                        break;
                    }
                }
                break;
            }
        }
        return status;
    }

}
