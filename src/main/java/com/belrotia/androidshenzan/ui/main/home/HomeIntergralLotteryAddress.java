/*
 * Lets the user pick a delivery address for the lottery prize named by the draw log id from the
 * launch Intent. Each onResume posts that id to load the prize image, the prize name and the
 * address list. initView copies the list into the one the adapter shows and preselects a row in
 * single-choice mode. Submit posts the draw log id with the checked row's address id and closes
 * the screen on code 1000. When no address exists, the add button opens the address editor, and
 * coming back from it reloads the list through onResume.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SimplifyAdapter;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.LotteryAddressEditBean;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsEditAddrActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品领取：选择收货地址并提交
 */
public class HomeIntergralLotteryAddress extends BaseBarActivity {
    /**
     * Read from the "drawLogId" extra and sent with both the load request and the submit request.
     */
    private String drawLogId;
    private SimpleDraweeView mGoodImg;
    private TextView mGoodName;
    private ListView mAddressList;
    private View mAddAddress;
    /**
     * The same list object is handed to the adapter in onCreate and then refilled in place by
     * initView.
     */
    private List<AddressBaseInfoBean> addressList = new ArrayList<>();
    private SimplifyAdapter<AddressBaseInfoBean> adapter;

    public static void toStart(Activity activity, String drawLogId) {
        Intent intent = new Intent(activity, HomeIntergralLotteryAddress.class);
        intent.putExtra("drawLogId", drawLogId);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        drawLogId = intent.getStringExtra("drawLogId");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_intergral_lottery_address);
        setTitle("领取奖品");
        mGoodImg = (SimpleDraweeView) findViewById(R.id.lottery_address_good_img);
        mGoodName = (TextView) findViewById(R.id.lottery_address_good_name);
        mAddressList = (ListView) findViewById(R.id.lottery_address_list);
        mAddAddress = findViewById(R.id.lottery_address_add);
        // Single choice lets submit read the tapped row through getCheckedItemPosition.
        mAddressList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        adapter = new SimplifyAdapter<>(this, R.layout.home_intergral_lottery_address_item, addressList,
                new int[]{R.id.lottery_address_item_consignee, R.id.lottery_address_item_address}, new SimplifyAdapter.InitInterface<AddressBaseInfoBean>() {
            @Override
            public void init(AddressBaseInfoBean bean, View[] views) {
                ((TextView) views[0]).setText(bean.getConsignee() + "  " + bean.getTel());
                ((TextView) views[1]).setText(bean.getProvince_str() + bean.getCity_str() + bean.getDistrict_str() + bean.getAddress());
            }
        });
        mAddressList.setAdapter(adapter);
        mAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor's result is not read here. The reload in onResume picks up any
                // address added there.
                SettingsEditAddrActivity.toStart(HomeIntergralLotteryAddress.this, 0);
            }
        });
        findViewById(R.id.lottery_address_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从新增地址页返回时重新加载
        getData();
    }

    /**
     * Called on every resume, including the first one after onCreate, so the views and adapter
     * already exist when the reply arrives.
     */
    public void getData() {
        AppDataHelper.getInstance().getDataPost("luckydraw/displayPullDown?", JsonUtil.ToJsonString("drawLogId", drawLogId),
                new TypeToken<BaseBean<LotteryAddressEditBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<LotteryAddressEditBean>>() {
                    @Override
                    public void hasData(int state, final String msg, final BaseBean<LotteryAddressEditBean> bean) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                // A reply without data shows the message and leaves the previous
                                // list on screen.
                                if (bean != null && bean.getData() != null) {
                                    initView(bean.getData());
                                } else {
                                    show(msg);
                                }
                            }
                        });
                    }
                });
    }

    protected void initView(LotteryAddressEditBean data) {
        if (data.getGoods() != null) {
            mGoodImg.setImageURI(data.getGoods().getGoods_img());
            mGoodName.setText(data.getGoods().getGoods_name());
        }
        // Cleared on each load, so repeated loads replace the rows instead of appending to them.
        addressList.clear();
        if (data.getAddressList() != null) {
            addressList.addAll(data.getAddressList());
        }
        adapter.notifyDataSetChanged();
        // The add button is shown only when no address came back.
        mAddAddress.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
        // 默认选中默认地址，没有则选第一个
        int checked = addressList.isEmpty() ? -1 : 0;
        // Example: for addresses [A, B, C] where only B's isDef reads true, checked starts at 0
        // and the loop sets it to 1. If none is marked, A at 0 stays checked. For an empty list,
        // checked stays -1 and no row is selected.
        for (int i = 0; i < addressList.size(); i++) {
            if (StringUtil.getBoolean(addressList.get(i).getIsDef())) {
                checked = i;
                break;
            }
        }
        if (checked >= 0) mAddressList.setItemChecked(checked, true);
    }

    protected void submit() {
        // With no row checked this is negative, and the range check below catches it. The upper
        // bound guards against a position past the end of the current list.
        int position = mAddressList.getCheckedItemPosition();
        if (position < 0 || position >= addressList.size()) {
            show("请选择收货地址");
            return;
        }
        showProgressDialog();
        // Sends only the selected row's address id along with the draw log id. This call passes no
        // TypeToken and takes the reply as a raw BaseBean.
        AppDataHelper.getInstance().getDataPost("luckydraw/pullDown?",
                JsonUtil.ToJsonString("drawLogId", drawLogId, "addressId", addressList.get(position).getAddress_id()),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int state, final String msg, final BaseBean bean) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                dismissProgressDialog();
                                show(msg);
                                // Code 1000 completes the claim and closes the screen. Any other
                                // code leaves the screen open so the user can try again.
                                if (bean != null && bean.getCode() == 1000) {
                                    finish();
                                }
                            }
                        });
                    }
                });
    }
}
