/*
 * Shows one tab of the member order list, chosen by the page argument. Orders load from
 * OrderManager in pages counted by PAGE_TAG, with the fragment itself as the OrderListInterface
 * callback. initView resets PAGE_TAG to 1 and wires the adapter before onCreateView sends the
 * first request. Load-more increments PAGE_TAG, and onResume restarts at page 1 when OrderManager
 * flags the tab. hasInfo replaces or appends rows and switches between the list and an empty
 * layout, whose button opens the integral mall.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.OrderGoodsListAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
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

public class OrderPagerFragment extends Fragment implements OrderManager.OrderListInterface {
    public static final String ARG_PAGE = "ARG_PAGE";
    protected Activity mAct;
    protected Unbinder unbinder;
    @BindView(R.id.order_listview)
    protected RecyclerView orderListView;
    @BindView(R.id.order_empty_layout)
    protected LinearLayout orderEmptyLayout;
    protected MyOrderAdapter orderAdapter;
    private int mPage;
    /**
     * Page of orders to request next; 1 makes the response replace the adapter's contents, higher
     * pages append.
     */
    private int PAGE_TAG;
    /**
     * Backing list handed to the adapter and indexed directly by item clicks.
     */
    protected List<OrderListInfoBean> itemOrderListInfos = new ArrayList<>();

    public static OrderPagerFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        OrderPagerFragment fragment = new OrderPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_pager_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        // Runs after initView has set PAGE_TAG, so the first request is for page 1.
        OrderManager.getInstance().getOrderList(mPage, PAGE_TAG, this);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes from page 1 only when OrderManager reports that this tab needs it.
        if(OrderManager.getInstance().getPageNeedFlash(mPage)) {
            PAGE_TAG=1;
            OrderManager.getInstance().getOrderList(mPage, PAGE_TAG,this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected void initView() {
        PAGE_TAG = 1;
        LinearLayoutManager manager = new LinearLayoutManager(mAct);
        manager.setOrientation(OrientationHelper.VERTICAL);
        orderListView.setLayoutManager(manager);
        orderAdapter = new MyOrderAdapter(mAct, orderListView, itemOrderListInfos, R.layout.member_order_item);
        orderListView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                OrderManager.getInstance().getOrderList(mPage, PAGE_TAG,OrderPagerFragment.this);

            }
        });

        orderAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberOrderDetailsActivity.toOrder(mAct,itemOrderListInfos.get(position).getOrder_id());
            }
        });
    }

    @OnClick(R.id.order_empty_tbn)
    protected void emptyBtn() {
        HomeIntegralMallActivity.Start(mAct);
    }
    @Override
    public void hasInfo(String errMsg,ArrayList<OrderListInfoBean> orderListInfoBeen) {
        // Drops responses that arrive while the activity is finishing, so no views are touched
        // then.
        if( mAct.isFinishing()){
            return;
        }
        // Page 1 replaces the adapter's rows; later pages append to them.
        orderAdapter.addAll(orderListInfoBeen,PAGE_TAG == 1);
        if(orderListInfoBeen == null){
            // On a network error the page is stepped back so the next load-more retries it. For
            // example, failing on page 2 leaves PAGE_TAG at 1, and the next load-more asks for 2
            // again; a failed first page leaves 0, which load-more turns back into 1.
            if(ToastUtil.isNetErr(errMsg)){
                PAGE_TAG--;
            }
            // The toast is skipped only for the no-more-orders reply when the adapter is empty,
            // where the empty layout is shown instead.
            if(!(orderAdapter.getItemCount() == 0 && "没有更多订单".equals(errMsg))) {
                ToastUtil.ShowShort(mAct, errMsg);
            }
        }
        // Shows the empty layout or the list, depending on whether the adapter holds any rows.
        AdapterUtils.Visible(orderAdapter.getItemCount() < 1 ,orderEmptyLayout,orderListView);
    }
    private class MyOrderAdapter extends BaseLoadMoreAdapter<OrderListInfoBean> {


        public MyOrderAdapter(Context context, RecyclerView listView, List<OrderListInfoBean> orderList, int layoutId) {
            super(context, listView, orderList, layoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, final OrderListInfoBean orderListInfo) {
            if(viewHolder instanceof BaseViewHolder) {
                BaseViewHolder memberViewHolder = (BaseViewHolder) viewHolder;
                memberViewHolder.setText(R.id.member_order_item_status, OrderUtil.getStatus(orderListInfo));
                // Replaces null goods with an empty list on the bean itself, so the count and the
                // nested adapter below never see null.
                if(orderListInfo.getGoods() == null)
                    orderListInfo.setGoods(new ArrayList<>());
                memberViewHolder.setText(R.id.member_order_item_goods_count, orderListInfo.getGoods().size() + "");
                // The zhuan row is shown only when the value read by StringUtil.getDouble is above
                // zero.
                memberViewHolder.getView(R.id.member_order_all_zuan).setVisibility(StringUtil.getDouble(orderListInfo.getZhuan()) > 0 ? View.VISIBLE : View.GONE);
                memberViewHolder.setText(R.id.member_order_item_zuan, orderListInfo.getZhuan());
                memberViewHolder.setText(R.id.member_order_item_total_fee, orderListInfo.getTotal_fee());
                RecordListView recordListView = (RecordListView ) memberViewHolder.getView(R.id.member_order_item_goodslist);
                // The nested list's adapter stays with the recycled row: it is created on the
                // first bind and handed the new goods on later binds.
                OrderGoodsListAdapter orderGoodsListAdapter = (OrderGoodsListAdapter) recordListView.getAdapter();
                if (orderGoodsListAdapter == null) {
                    orderGoodsListAdapter = new OrderGoodsListAdapter(context, orderListInfo.getGoods());
                    recordListView.setAdapter(orderGoodsListAdapter);
                } else {
                    orderGoodsListAdapter.setListData(orderListInfo.getGoods());
                }
                // Re-measures after the nested data changes; the nested list is then disabled so
                // it does not react to taps or show a pressed state.
                recordListView.requestLayout();
                recordListView.setClickable(false);
                recordListView.setPressed(false);
                recordListView.setEnabled(false);

                // The left and special buttons are hidden on every row; only the right button is
                // ever shown.
                memberViewHolder.getView(R.id.order_stuta_left_btn).setVisibility(View.GONE);
                memberViewHolder.getView(R.id.order_stuta_spec_btn).setVisibility(View.GONE);

                // Orders that still need payment get a pay button that opens the same order detail
                // as tapping the row. Otherwise the button is hidden, which also clears whatever a
                // recycled row showed.
                if (OrderUtil.needPay(orderListInfo)) {
                    memberViewHolder.getView(R.id.order_stuta_right_btn).setVisibility(View.VISIBLE);
                    memberViewHolder.setText(R.id.order_stuta_right_btn, "付款");
                    memberViewHolder.setOnClickListener(R.id.order_stuta_right_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MemberOrderDetailsActivity.toOrder(mAct,orderListInfo.getOrder_id());
                        }
                    });
                } else {
                    memberViewHolder.getView(R.id.order_stuta_right_btn).setVisibility(View.GONE);
                }

            }
        }
    }
}
