/*
 * Shows the member's supermarket orders as a paged list, loads the next page when the adapter asks
 * for more, and opens the detail screen for a tapped order. onCreate builds the RecyclerView with
 * a SuperOrderAdapter, then getData asks SuperMarketManager for page PAGE_TAG. The reply comes
 * back through superMarketOrderInfoListInterface, which adds rows, steps PAGE_TAG back after a
 * network error with no rows, and switches between the list and the empty layout.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.SuperMarketManager;
import com.belrotia.androidshenzan.manage.bean.SuperMarketOrderInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.OrderUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市订单
 */
public class MemberSuperMarketOrderActivity extends BaseBarActivity{
    @BindView(R.id.member_super_order_list_view)
    protected RecyclerView superOrderList;
    @BindView(R.id.order_empty_layout)
    protected LinearLayout orderEmptyLayout;
    @BindView(R.id.order_empty_tbn)
    protected View tbn;

    protected SuperOrderAdapter superOrderAdapter;

    protected Unbinder unbinder;
    /**
     * Page number of the latest request, starting at 1; onLoadMore raises it before fetching, and
     * an empty page with a network error lowers it again.
     */
    protected int PAGE_TAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_supermaket_order_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        getData();
    }

    protected void initView() {
        setTitle("我的超市订单");
        // The button inside the empty layout is hidden on this screen.
        tbn.setVisibility(View.GONE);
        // This is the list handed to the adapter, and item clicks read the order id from it by
        // position.
        final List<SuperMarketOrderInfoBean> mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superOrderList.setLayoutManager(layoutManager);
        superOrderAdapter = new SuperOrderAdapter(this, superOrderList, mDatas, R.layout.member_supermaket_order_item);
        superOrderList.setAdapter(superOrderAdapter);
        superOrderAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                    // Raised before the request so that the reply handler sees the page it asked
                    // for.
                    PAGE_TAG++;
                    getData();
            }
        });
        superOrderAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberSuperMarketOrderDetailActivity.toOrder(MemberSuperMarketOrderActivity.this, mDatas.get(position).getOrder_id());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private class SuperOrderAdapter extends BaseLoadMoreAdapter<SuperMarketOrderInfoBean>{


        public SuperOrderAdapter(Context context, RecyclerView recyclerView, List<SuperMarketOrderInfoBean> mDatas, int itemLayoutId) {
            super(context, recyclerView, mDatas, itemLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, SuperMarketOrderInfoBean info) {
            // Only BaseViewHolder rows are filled. The count is the size of the goods list. The
            // earn row shows only when getZhuan is non-empty, priced through addPriceFlag like the
            // total.
            if (holder instanceof BaseViewHolder) {
                final BaseViewHolder viewHolder = (BaseViewHolder) holder;
                viewHolder.setText(R.id.member_super_order_item_order, info.getOrder_sn());
                viewHolder.setText(R.id.member_super_order_item_market_name, info.getShop_name());
                viewHolder.setText(R.id.member_super_order_item_stuta, OrderUtil.getStatus( info.getOrder_status(), info.getPay_status(), -1));
                viewHolder.setText(R.id.member_super_order_item_count, info.getGoods().size() + "");
                if (TextUtils.isEmpty(info.getZhuan())) {
                    viewHolder.setVisible(R.id.earn_all, false);
                } else {
                    viewHolder.setVisible(R.id.earn_all, true);
                    viewHolder.setText(R.id.member_super_order_item_earn, StringUtil.addPriceFlag(info.getZhuan()));
                }
                viewHolder.setText(R.id.member_super_order_item_price, StringUtil.addPriceFlag(info.getTotal_fee()));
            }
        }
    }

    public void getData() {
        // The last argument is true only while the adapter holds no rows, as on the first load.
        SuperMarketManager.getInstance().getSuperMarketOrderInfoListInfo(PAGE_TAG, superMarketOrderInfoListInterface, superOrderAdapter.getItemCount() < 1);
    }

    SuperMarketManager.SuperMarketOrderInfoListInterface superMarketOrderInfoListInterface = new SuperMarketManager.SuperMarketOrderInfoListInterface() {
        @Override
        public void hasInfo(String msg, ArrayList<SuperMarketOrderInfoBean> info) {
            // Drops replies once the activity is finishing or its views have been unbound.
            if (isFinishing() || superOrderList == null)
                return;
            // Passes true only for page 1.
            superOrderAdapter.addAll(info, PAGE_TAG == 1);
            // An empty page caused by a network error undoes the page step: if page 3 fails,
            // PAGE_TAG goes back to 2 and the next onLoadMore asks for 3 again. Messages other
            // than 请求成功 are shown.
            if (info == null || info.size() < 1) {
                if (ToastUtil.isNetErr(msg))
                    PAGE_TAG--;
                if (!"请求成功".equals(msg))
                    show(msg);
            }
            // AdapterUtils.Visible is told whether the adapter holds no rows and decides between
            // the empty layout and the list.
            AdapterUtils.Visible(superOrderAdapter.getItemCount() < 1, orderEmptyLayout, superOrderList);
        }
    };
}
