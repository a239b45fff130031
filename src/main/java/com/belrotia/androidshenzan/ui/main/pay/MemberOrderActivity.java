/*
 * Shows the user's orders as tabs over a ViewPager and can open on a chosen tab. start and
 * getIntent put a "page" extra only for values above 0, hasIntent reads it, and initView moves the
 * pager there after linking the tabs.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.OrderFragmentPagerAdapter;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/*
* 商品个人 订单信息
* */
public class MemberOrderActivity extends BaseBarActivity {

    @BindView(R.id.order_tablayout)
    protected TabLayout orderTab;

    @BindView(R.id.order_viewpager)
    protected ViewPager orderPager;

    private OrderFragmentPagerAdapter orderFragmentPagerAdapter;
    private Unbinder unbinder;
    /**
     * Tab index to open; it stays 0 when no extra is given.
     */
    int page;

    public static void start(Activity context) {
        context.startActivity(getIntent(context, 0));
    }
    public static void start(Activity context, int showPage) {
        context.startActivity(getIntent(context, showPage));
    }
    /**
     * For example, showPage 2 adds page=2 and the screen opens on the third tab; a value of 0 or
     * less adds nothing.
     */
    public static Intent getIntent(Activity context, int showPage) {
        Intent intent = new Intent(context, MemberOrderActivity.class);
        if(showPage>0)
            intent.putExtra("page", showPage);
        return intent;
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Keeps the current value of page when the extra is absent.
        page = intent.getIntExtra("page", page);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_order_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("我的订单");
        orderFragmentPagerAdapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), this);
        orderPager.setAdapter(orderFragmentPagerAdapter);
        orderTab.setupWithViewPager(orderPager);
        // Selects the tab only after setAdapter and setupWithViewPager, because the pager needs
        // its pages before setCurrentItem can select one.
        if(page>0){
            orderPager.setCurrentItem(page);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


}
