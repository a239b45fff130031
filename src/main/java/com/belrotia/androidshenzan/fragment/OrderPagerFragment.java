/*
 * Shows one tab of the user's order list and loads pages of results into a RecyclerView; the tab
 * index from newInstance is passed to OrderManager with each request. onCreateView binds the
 * views, runs initView to reset paging and build the adapter, then requests the first page with
 * this fragment as the callback. Each load-more requests the next page. hasInfo appends results
 * both to itemOrderListInfos, which item clicks read from, and to the adapter, then shows the
 * empty layout when nothing is listed. Rows show status, counts and totals, a nested goods list,
 * and a pay button for orders that still need payment.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.OrderGoodsListAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.bean.OrderListInfoBean;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderDetailsActivity;
import com.belrotia.androidshenzan.util.OrderUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单--订单的Fragment
 *
 */

public class OrderPagerFragment extends Fragment implements OrderManager.OrderListInterface {
    /**
     * Tab index read from the arguments in onCreate and sent as the first argument of every order
     * request.
     */
    private int mPage;
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.order_empty_layout)
    protected LinearLayout orderEmptyLayout;
    @BindView(R.id.order_listview)
    protected RecyclerView orderListView;
    protected MyOrderAdapter orderAdapter;
    protected Activity mAct;
    protected Unbinder unbinder;
    /**
     * Page to request next. It defaults to 0 and is set to 1 by initView, so initView must run
     * before the first getOrderList call.
     */
    private int PAGE_TAG;
    /**
     * Collects every order received, in arrival order, so item clicks can look up an order by
     * position; the adapter itself is built on a separate list.
     */
    protected List<OrderListInfoBean> itemOrderListInfos;
    public static OrderPagerFragment newInstance(int page) {   //参数 page 这个派生的Class new 出来的时候的ID
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        OrderPagerFragment pageFragment = new OrderPagerFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.order_pager_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        OrderManager.getInstance().getOrderList(mPage, PAGE_TAG, this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void initView() {
        PAGE_TAG = 1;
        // The adapter starts on this empty list; later rows are added through its addAll method,
        // not through itemOrderListInfos.
        List<OrderListInfoBean> mDatas = new ArrayList<OrderListInfoBean>();
        itemOrderListInfos = new ArrayList<OrderListInfoBean>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderListView.setLayoutManager(linearLayoutManager);
        orderAdapter = new MyOrderAdapter(mAct, orderListView, mDatas, R.layout.member_order_item);
        orderListView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                OrderManager.getInstance().getOrderList(mPage, PAGE_TAG, OrderPagerFragment.this);
            }
        });
        orderAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mAct, MemberOrderDetailsActivity.class);
                // The click position indexes itemOrderListInfos, which hasInfo fills in the same
                // order it feeds the adapter.
                intent.putExtra("ORDERID", itemOrderListInfos.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }

    private class MyOrderAdapter extends BaseLoadMoreAdapter<OrderListInfoBean> {

        public MyOrderAdapter(Context mContext, RecyclerView recyclerView, List<OrderListInfoBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final OrderListInfoBean orderListInfo) {
            // Rows are filled only for BaseViewHolder holders. The goods count shows 0 when the
            // order has no goods list, and the zhuan block is visible only when its parsed value
            // is above zero.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.member_order_item_status, OrderUtil.getStatus(orderListInfo));
                ((BaseViewHolder) holder).setText(R.id.member_order_item_goods_count, "" + (orderListInfo.getGoods() == null ? 0 : orderListInfo.getGoods().size()));
                ((BaseViewHolder) holder).getView(R.id.member_order_all_zuan).setVisibility(StringUtil.getDouble(orderListInfo.getZhuan()) > 0 ? View.VISIBLE : View.GONE);
                ((BaseViewHolder) holder).setText(R.id.member_order_item_zuan, orderListInfo.getZhuan());
                ((BaseViewHolder) holder).setText(R.id.member_order_item_total_fee, orderListInfo.getTotal_fee());
                RecordListView goodsListView = (RecordListView) ((BaseViewHolder) holder).getView(R.id.member_order_item_goodslist);
                // A missing goods list is replaced with an empty one on the bean itself, so the
                // nested adapter always receives a list.
                if (orderListInfo.getGoods() == null) {
                    orderListInfo.setGoods(new ArrayList<>());
                }
                OrderGoodsListAdapter orderGoodsListAdapter = (OrderGoodsListAdapter) goodsListView.getAdapter();
                // A recycled row keeps its nested adapter, which is refilled with this order's
                // goods instead of being rebuilt.
                if (orderGoodsListAdapter == null) {
                    orderGoodsListAdapter = new OrderGoodsListAdapter(mContext, orderListInfo.getGoods());
                    goodsListView.setAdapter(orderGoodsListAdapter);
                } else {
                    orderGoodsListAdapter.ReFlash(orderListInfo.getGoods());
                }
                // The nested goods list is made non-clickable, unpressed and disabled.
                goodsListView.setClickable(false);
                goodsListView.setPressed(false);
                goodsListView.setEnabled(false);
                ((BaseViewHolder) holder).getView(R.id.order_stuta_left_btn).setVisibility(View.GONE);
                ((BaseViewHolder) holder).getView(R.id.order_stuta_spec_btn).setVisibility(View.GONE);
                // The left and special buttons are always hidden. The right button is shown as a
                // pay button only when OrderUtil.needPay accepts the order, and its click opens
                // the order through MemberOrderDetailsActivity.toOrder.
                if (OrderUtil.needPay(orderListInfo)) {
                    ((BaseViewHolder) holder).getView(R.id.order_stuta_right_btn).setVisibility(View.VISIBLE);
                    ((BaseViewHolder) holder).setText(R.id.order_stuta_right_btn, "付款");
                    ((BaseViewHolder) holder).setOnClickListener(R.id.order_stuta_right_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MemberOrderDetailsActivity.toOrder(mAct, orderListInfo.getOrder_id());
                        }
                    });
                } else {
                    ((BaseViewHolder) holder).getView(R.id.order_stuta_right_btn).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void hasInfo(String msg, ArrayList<OrderListInfoBean> infos) {
        // Responses that arrive while the fragment is not visible are dropped without updating any
        // list.
        if (isVisible()) {
            if (infos != null) {
                itemOrderListInfos.addAll(infos);
                // An empty page passes null to the adapter's addAll instead of the empty list.
                if (infos.size() == 0) {
                    orderAdapter.addAll(null);
                } else {
                    orderAdapter.addAll(infos);
                }
                // Passes true to setLoading when fewer than 10 orders arrive, for example 3, and
                // false for 10 or more.
                if (infos.size() < 10) {
                    orderAdapter.setLoading(true);
                } else {
                    orderAdapter.setLoading(false);
                }
                // When the adapter has no items, for example after an empty first page, the list
                // is hidden and the empty layout is shown.
                if (orderAdapter.getItemCount() == 0) {
                    orderListView.setVisibility(View.GONE);
                    orderEmptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.ShowShort(mAct, msg);
            }
        }
    }

    /**
     * The empty layout's button opens the integral mall screen.
     */
    @OnClick({R.id.order_empty_tbn})
    protected void emptyBtn() {
        HomeIntegralMallActivity.Start(mAct);
    }
}
