/*
 * Shows the shop card expiry and a three-option grid of renewal terms, updates the displayed price
 * as the term changes, and starts payment for the chosen term. toStart passes the expiry text and
 * the yearly price through the intent, and hasIntent reads them. initView builds the grid and
 * shows the one-year price, and applyBtn hands the selected number of years to ShopCardManager.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.NumberUtil;
import com.belrotia.androidshenzan.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberShopCardRenewActivity extends BaseBarActivity {
    protected Unbinder unbinder;
    @BindView(R.id.card_over_time)
    protected TextView mCardOverTime;
    @BindView(R.id.time_select)
    protected GridView mTimeSelect;
    @BindView(R.id.pay_count)
    protected TextView mPayCounts;
    /**
     * Index into years of the chosen term; it stays 0 until a cell is tapped, so paying without a
     * tap renews for one year.
     */
    int select;
    /**
     * Yearly price from the intent; each displayed total is years[select] times this value.
     */
    private double price;
    @BindView(R.id.topay)
    protected TextView mTopay;
    private String time;
    /**
     * Renewal terms in years, one grid cell each.
     */
    int[] years = {1,3,5};
    /**
     * Parses the price string and falls back to 0 when parsing fails ("abc" is logged and becomes
     * 0), then delegates to the double overload.
     */
    public static void toStart(Activity activity,String time,
                               String price){
        double endPrice  = 0;
        try{
            endPrice = Double.parseDouble(price);
        }catch (Exception e){
            LogUtil.d("",e);
        }

        toStart(activity,time,endPrice);
    }

    public static void toStart(Activity activity,String time,
                               double price){
        Intent intent = new Intent(activity,MemberShopCardRenewActivity.class);
        intent.putExtra("time",time);
        intent.putExtra("price",price);

        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // The current field value, 0.0 at first, is the default when the extra is absent.
        price = intent.getDoubleExtra("price",price);
        time = intent.getStringExtra("time");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_store_shop_card_renew_activity);
        unbinder= ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("店主卡续费");
        List<HashMap<String, Object>> dataArray = new ArrayList<>();
        mCardOverTime.setText(time);
        for (int day: years) {
            Map<String, Object> map = new HashMap<>();
            map.put("btnname", day+"年黄金店主");
            dataArray.add((HashMap<String, Object>) map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataArray, R.layout.select_grid_item,
                new String[]{"btnname"}, new int[]{R.id.select_grid_item_text});
        mTimeSelect.setNumColumns(3);
        mTimeSelect.setAdapter(simpleAdapter);
        mTimeSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With price 99 and the second cell tapped, years[1] is 3 and the label shows ¥
                // followed by NumberUtil's formatting of 297.0.
                select = position;
                String string = "¥" + NumberUtil.doubleString(years[position] * price);
                mPayCounts.setText(string);
                view.setSelected(true);
            }
        });

        // Shows the one-year total before any tap, matching the default select of 0.
        String string = "¥" + NumberUtil.doubleString(years[0] * price);
        mPayCounts.setText(string);

        ViewUtils.setSelectFirst(mTimeSelect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen only when request code 103 returns result code 105; other results
        // leave it open.
        if(requestCode == 103 && resultCode == 105){
            finish();
        }
    }

    @OnClick(R.id.topay)
    protected  void applyBtn(){
        // Sends the term in years, not the grid index.
        ShopCardManager.getInstance().toPayReNew(MemberShopCardRenewActivity.this,years[select]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
