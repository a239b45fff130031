/*
 * Shows how many shop-owner welfare items remain and lets the user go to the welfare goods list.
 * The count arrives as the SURPLUS_COUNT intent extra and is written to the screen once in
 * initView. A tap on the receive button opens the goods screen with an extra argument and keeps
 * this screen open. The guide step instead opens the goods screen without it and closes this one.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareGoodsActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberStoreWelfareReceiveActivity extends BaseBarActivity {

    @BindView(R.id.member_store_welfare_receive_btn)
    public View welfare_receive;
    @BindView(R.id.member_store_welfare_receive_count)
    protected TextView surplusCount;

    protected Unbinder          unbinder;
    /**
     * Stays 0 when the launching intent has no SURPLUS_COUNT extra.
     */
    protected int               surplus_count = 0;


    @OnClick(R.id.member_store_welfare_receive_btn)
    protected void receiveBtn()
    {
        MemberWelfareGoodsActivity.start(this,2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_store_welfare_receive_activity);
        // Binding must come before initView, which reads surplusCount and welfare_receive and
        // would get null fields otherwise.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent != null) {
            surplus_count = intent.getIntExtra("SURPLUS_COUNT", 0);
        }
        initView();
    }

    protected void initView()
    {
        setTitle("店主福利");

        // The int is converted explicitly, since passing it straight to setText would be taken as
        // a string resource id.
        surplusCount.setText(Integer.toString(surplus_count));

        // The guide is anchored on the receive button; its callback ignores the string it gets and
        // always leaves for the goods list.
        GuideDataManage.getInstance().GuideShopWelfareReceive(this, welfare_receive, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String string) {
                MemberWelfareGoodsActivity.start(MemberStoreWelfareReceiveActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views and click listener so the destroyed activity is no longer
        // referenced through them.
        unbinder.unbind();
    }
}
