/*
 * Shows the details of one supermarket order, read from the "ORDERID" intent extra. onCreate wraps
 * a ListView with header and footer layouts and looks up their TextViews. initView then asks
 * SuperMarketManager for the order and attaches OrderGoodDetailAdapter. The hasInfo callback fills
 * the header and footer fields and appends the order's goods to the shared list that the adapter
 * draws from. Tapping a goods row opens that product's detail screen.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SuperMarketManager;
import com.belrotia.androidshenzan.manage.bean.SuperMarketOrderInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.OrderUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;

import java.util.ArrayList;
import java.util.List;

public class MemberSuperMarketOrderDetailActivity extends BaseBarActivity implements SuperMarketManager
        .SuperMarketOrderInfoInterface {
    protected Unbinder unbinder;
    /**
     * Stays 0 when the launching intent carries no "ORDERID" extra, and that 0 is then sent to
     * getMarketOrderByID unchanged.
     */
    private int order_id;
    private TextView mPayStatus;
    private TextView mPayNum;
    private TextView mTime;
    private TextView mCount;
    private View mBottom;
    private TextView mPayType;
    private TextView mPayGoodCount;
    private TextView mPayStatus2;
    private TextView mPayCount;
    /**
     * Backing list read by the adapter. It is only ever appended to, so a second hasInfo call for
     * the same order would list the goods twice.
     */
    private List<SuperMarketOrderInfoBean.GoodsBean> list = new ArrayList<>();
    private ListView listView;
    private OrderGoodDetailAdapter adapter;

    /**
     * Use this entry point so the id is stored under the "ORDERID" key that hasIntent reads.
     */
    public static void toOrder(Activity ac, int orderid) {
        Intent i = new Intent(ac, MemberSuperMarketOrderDetailActivity.class);
        i.putExtra("ORDERID", orderid);
        ac.startActivity(i);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        order_id = intent.getIntExtra("ORDERID", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_supermaket_order_detail_activity);
        listView = (ListView) findViewById(R.id.list);
        // Footer and header are added before initView calls setAdapter. Their views (status,
        // amounts, pay type) are looked up afterwards through the activity's findViewById.
        listView.addFooterView(getLayoutInflater().inflate(R.layout
                        .member_supermaket_order_detail_activity_bottom,
                listView, false));
        listView.addHeaderView(getLayoutInflater().inflate(R.layout
                .member_supermaket_order_detail_activity_top, listView, false));
        unbinder = ButterKnife.bind(this);
        mPayStatus = (TextView) findViewById(R.id.pay_status);
        mPayNum = (TextView) findViewById(R.id.pay_num);
        mTime = (TextView) findViewById(R.id.time);
        mBottom = findViewById(R.id.supermarket_bottom_view);
        mPayType = (TextView) findViewById(R.id.pay_type);
        mPayGoodCount = (TextView) findViewById(R.id.pay_good_count);
        mPayStatus2 = (TextView) findViewById(R.id.pay_status2);
        mPayCount = (TextView) findViewById(R.id.pay_count);
        mCount = (TextView) findViewById(R.id.count);
        initView();
    }

    @Override
    public void hasInfo(String msg, SuperMarketOrderInfoBean data) {
        if (data != null) {
            mPayNum.setText(data.getOrder_sn());
            // The third argument is passed as -1 here. The status text is computed from both the
            // order status and the pay status.
            mPayStatus.setText(OrderUtil.getStatus(data.getOrder_status(), data.getPay_status(), -1));
            mTime.setText("订单时间:" + data.getOrder_time());
            // The earnings line is only set when the zhuan value is non-empty. Otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(data.getZhuan())) {
                mCount.setText("合计赚：" + StringUtil.addPriceFlag(data.getZhuan()));
            }
            mPayGoodCount.setText(data.getTotal_fee());
            mPayCount.setText(data.getTotal_fee());
            mPayType.setText(data.getPay_name());
            // Items are appended rather than replacing the list.
            list.addAll(data.getGoods());
            // The request is sent before the adapter is created. If the callback arrives during
            // that call, adapter is still null, and the filled list is picked up when setAdapter
            // runs just after.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else{
            // With no data, only the message from the manager is shown and the list stays empty.
            show(msg);
        }
    }

    protected void initView() {
        setTitle("超市订单详情");
        // Sends the request using the order_id taken from the intent.
        SuperMarketManager.getInstance().getMarketOrderByID(order_id, this);
        adapter = new OrderGoodDetailAdapter();
        listView.setAdapter(adapter);
    }

    public class OrderGoodDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Both return placeholders. Rows are built in getView straight from list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Reuses a recycled row's Holder from its tag. A new Holder is only built when there
            // is no view to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout
                        .member_supermaket_order_detail_activity_item, parent, false);
                holder = new Holder(convertView);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final SuperMarketOrderInfoBean.GoodsBean item = list.get(position);
            // An empty make_money shows "赚：0" instead of passing an empty string to getMoneyStr.
            if(TextUtils.isEmpty(item.getMake_money())){
                holder.mEarn.setText("赚：0");
            }else
                holder.mEarn.setText(String.format("赚：%s", StringUtil.getMoneyStr(item.getMake_money())));
            // Reset on every bind, because a recycled row may still have the second code line
            // visible from an earlier item.
            holder.mGoodCode2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getGoods_code())) {
                holder.mGoodCode.setText("");
            } else {
                String goodCodeText = String.format("(%s)", item.getGoods_code());
                // Called before the static density and width are read below.
                SystemAttribute.getSystemWith(MemberSuperMarketOrderDetailActivity.this);
                // Move the code to its own line when name and code would not fit in 4/5 of the screen width
                if (((item.getGoods_name().length() * 12) + (item.getGoods_code().length() *
                        11) + 10) * SystemAttribute.density >
                        SystemAttribute.width * 4 / 5) {
                    // Example: a 20-character name and an 8-character code give (240 + 88 + 10) =
                    // 338. At density 3 that is 1014, which is more than 1080 * 4 / 5 = 864, so
                    // the code moves to mGoodCode2. A 10-character name with a 6-character code
                    // gives 196 * 3 = 588, so the code stays inline.
                    holder.mGoodCode2.setVisibility(View.VISIBLE);
                    holder.mGoodCode2.setText(goodCodeText);
                    holder.mGoodCode.setText("");
                } else
                    holder.mGoodCode.setText(goodCodeText);
            }
            holder.mGoodName.setText(item.getGoods_name());
            holder.mGoodPrice.setText(item.getMarket_price());
            holder.mGoodNum.setText(item.getGoods_number());
            // A new listener is set on every bind so that a recycled row opens the goods id of its
            // current item, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.Start(MemberSuperMarketOrderDetailActivity.this,item.getGoods_id());
                }
            });
            return convertView;
        }

        class Holder {
            public TextView mGoodName;
            public TextView mEarn;
            public TextView mGoodCode;
            public TextView mGoodCode2;
            public TextView mGoodPrice;
            public TextView mGoodNum;

            public Holder(View view) {
                mGoodName = (TextView) view.findViewById(R.id.good_name);
                mEarn = (TextView) view.findViewById(R.id.earn);
                mGoodCode = (TextView) view.findViewById(R.id.good_code);
                mGoodCode2 = (TextView) view.findViewById(R.id.good_code2);
                mGoodPrice = (TextView) view.findViewById(R.id.good_price);
                mGoodNum = (TextView) view.findViewById(R.id.good_num);


                // Stores the holder on the row so that getView can recover it from convertView.
                view.setTag(this);
            }
        }
    }
}
