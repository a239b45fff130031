/*
 * Shows the shopkeeper's welfare status, fetched from PersonalStoreManager when the page is
 * created. The manager's callback stores the returned bean and calls initData, which fills the
 * views in one of three ways: a self-pickup record, courier delivery while claims remain, or the
 * retry panel once none remain. A guide overlay is started over the welfare content at the same
 * time. If no data has arrived, the page closes from whichever side notices it: initData closes it
 * when notGuide() is true, and the guide callback closes it when it runs while the bean is still
 * null.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

/**
 * 店主福利领取信息页面
 * 直接展示福利信息
 */

public class MemberWelfareReceivedActivity extends BaseBarActivity {

    /**
     * These fields are filled by MemberWelfareReceivedActivity_ViewBinding, which writes them
     * directly, so they must not be private; unbind sets them all back to null.
     */
    @BindView(R.id.member_store_welfare_received_surplus_count)
    protected TextView surplusCount;
    @BindView(R.id.member_store_welfare_received_next_time)
    protected TextView nextTime;
    @BindView(R.id.member_store_welfare_received_goods_name)
    protected TextView goodsName;
    @BindView(R.id.member_store_welfare_received_type)
    protected TextView receivedType;
    @BindView(R.id.member_store_welfare_received_consignee)
    protected TextView consignee;
    @BindView(R.id.member_store_welfare_received_consignee_layout)
    protected LinearLayout consigneeLayout;
    @BindView(R.id.member_store_welfare_received_address_layout)
    protected LinearLayout addrLayout;
    @BindView(R.id.member_store_welfare_received_address)
    protected TextView address;
    @BindView(R.id.member_store_welfare_received_time)
    protected TextView receivedTime;
    @BindView(R.id.pull_time_content)
    protected View PullTimeContent;
    @BindView(R.id.member_store_welfare_received_next_time_content)
    protected View TimeContent;
    @BindView(R.id.store_retry)
    protected View storeRetry;
    @BindView(R.id.store_welfare_content)
    protected View welfareContent;


    /**
     * Stays null until the manager's callback delivers a bean; both initData and the guide
     * callback read it to decide whether to close the page.
     */
    protected WelfareInfoBean welfareInfo;

    protected Unbinder unbinder;

    private PersonalStoreManager.WelfareInfoInterface welfareInfoInterface = new PersonalStoreManager.WelfareInfoInterface() {
        @Override
        public void hasInfo(String errorMsg, WelfareInfoBean info) {
            // After onDestroy the binding has cleared every view field, so a response that arrives
            // late is dropped here rather than writing to cleared views.
            if (surplusCount == null)
                return;
            welfareInfo = info;
            initData();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_store_welfare_received_activity);
        unbinder = ButterKnife.bind(this);

        PersonalStoreManager.getInstance().getWelfareInfo(welfareInfoInterface, false);//加载页面初始化数据

        initView();
        // When the guide reports back and no welfare data has been stored, the page is closed so
        // it is not left blank behind the guide.
        GuideDataManage.getInstance().GuideShopWelfareRecord(this, welfareContent, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String key) {
                if (welfareInfo == null)
                    finish();
            }
        });
    }

    protected void initView() {
        setTitle("店主福利");
    }

    public void initData() {
        if (welfareInfo == null) {
            ToastUtil.ShowShort(this, "网络连接超时，请查看您的网络连接状态");
            // While a guide is showing, the page stays open and the guide callback makes the
            // closing decision instead.
            if (notGuide())
                finish();
            return;
        }

        // Hidden first because only the branch where the card is used up shows it again.
        storeRetry.setVisibility(View.GONE);

        // Self-pickup takes priority over the remaining count, so this branch runs even when the
        // count is 0, and it hides the consignee and address rows.
        if (welfareInfo.getLastWelfareInfo() != null && welfareInfo.getLastWelfareInfo().getIs_ziti()) {
            consigneeLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.GONE);
            // Concatenating with "" makes a String, so setText(CharSequence) is used rather than
            // setText(int), which would treat the count as a resource id.
            surplusCount.setText("" + (welfareInfo.getCardInfo().getSurplus_count()));
            nextTime.setText(welfareInfo.getCardInfo().getReceive_time());
            goodsName.setText(welfareInfo.getLastWelfareInfo().getDescription());
            receivedType.setText("上门自提");

            // An empty or null pickup time hides the whole time row, not just its text.
            String pull_time = welfareInfo.getLastWelfareInfo().getPull_time();
            if (TextUtils.isEmpty(pull_time)) {
                PullTimeContent.setVisibility(View.GONE);
            } else {
                PullTimeContent.setVisibility(View.VISIBLE);
                receivedTime.setText(pull_time);
            }
        } else {
            surplusCount.setText("" + (welfareInfo.getCardInfo().getSurplus_count()));

            if (welfareInfo.getCardInfo().getSurplus_count() > 0) {//福利还未领完
                welfareContent.setVisibility(View.VISIBLE);//显示福利信息页面

                //赋值下一次领取福利时间
                nextTime.setText(welfareInfo.getCardInfo().getReceive_time());

                if (welfareInfo.getLastWelfareInfo() != null) {
                    goodsName.setText(welfareInfo.getLastWelfareInfo().getDescription());

                    String pull_time = welfareInfo.getLastWelfareInfo().getPull_time();
                    if (TextUtils.isEmpty(pull_time)) {
                        PullTimeContent.setVisibility(View.GONE);
                    } else {
                        PullTimeContent.setVisibility(View.VISIBLE);
                        receivedTime.setText(pull_time);
                    }
                } else {
                    PullTimeContent.setVisibility(View.GONE);
                }
                receivedType.setText("快递配送");

                // The bean's current address wins; the address on the last record is used only
                // when it is non-empty; otherwise the two text views are left unchanged.
                if (welfareInfo.getAddressInfo() != null) {
                    consignee.setText(welfareInfo.getAddressInfo().getConsignee());
                    String addressStr = welfareInfo.getAddressInfo().getAddress();
                    address.setText("" + addressStr);
                } else if (welfareInfo.getLastWelfareInfo() != null
                        && !TextUtils.isEmpty(welfareInfo.getLastWelfareInfo().getAddress())) {
                    consignee.setText(welfareInfo.getLastWelfareInfo().getConsignee());
                    address.setText(welfareInfo.getLastWelfareInfo().getAddress());
                }
            } else {
                // Example: a count of 0 on a non-pickup record shows the retry panel, and
                // INVISIBLE hides the content while still keeping its layout space.
                storeRetry.setVisibility(View.VISIBLE);
                welfareContent.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.store_apply)
    protected void applyBtn() {
        // Opens the shopkeeper zone and closes this page, so going back does not return here.
        HomeShopkeeperZoneActivity.toStart(this, "none", "店主专区");//跳至店主专区页面
        finish();//关闭当前页面
    }

    @OnClick(R.id.store_cami)
    protected void CamiBtn() {
        MemberCaMiActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page that returns result code 122 closes this page as well, whatever the request
        // code was.
        if (122 == resultCode) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the bindings here is what the callback's null check on surplusCount depends on.
        unbinder.unbind();
    }
}
