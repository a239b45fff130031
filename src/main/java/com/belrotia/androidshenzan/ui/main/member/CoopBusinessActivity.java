/*
 * Collects a cooperating-shop application (name, password twice, phone, shop title, address and a
 * map location), posts it, and hands any order id the server returns to ShopCardManager for
 * payment. The location comes back from MapSelectActivity through onActivityResult into the lat
 * and lon fields. onSaveInstanceState and onRestoreInstanceState carry those fields across
 * recreation. The Next button runs goNext, which validates the form before calling
 * putCoopBusiness. The server reply goes through initData, which shows the returned message
 * whatever the outcome.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CoopBusinessOrderBean;
import com.belrotia.androidshenzan.ui.main.found.FoundNearlyShopActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.map.MapBean;
import com.belrotia.androidshenzan.util.map.MapSelectActivity;

public class CoopBusinessActivity extends BaseBarActivity {
    private TextView mCoopBusinessPrice, mSelectAddress;
    private EditText mCoopBusinessName, mCoopBusinessPassword, mCoopBusinessRePassword,
            mCoopBusinessPhone, mCoopBusinessTitle, mCoopBusinessAddress;
    /**
     * The picked map position. Both stay 0.0 until a pick arrives, and goNext treats the pair 0,0
     * as no pick yet.
     */
    private double lon, lat;
    private View mNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coop_business);
        setTitle("填写申请");
        mCoopBusinessPrice = (TextView) findViewById(R.id.coop_business_price);
        mCoopBusinessName = (EditText) findViewById(R.id.coop_business_name);
        mCoopBusinessPassword = (EditText) findViewById(R.id.coop_business_password);
        mCoopBusinessRePassword = (EditText) findViewById(R.id.coop_business_re_password);
        mCoopBusinessPhone = (EditText) findViewById(R.id.coop_business_phone);
        mCoopBusinessTitle = (EditText) findViewById(R.id.coop_business_title);
        mCoopBusinessAddress = (EditText) findViewById(R.id.coop_business_address);
        mSelectAddress = (TextView) findViewById(R.id.select_address);
        mNext = findViewById(R.id.next);
        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current position and the typed address so the picker can start from
                // them. The chosen spot comes back in onActivityResult.
                MapSelectActivity.toStart(CoopBusinessActivity.this,
                        lat, lon, mCoopBusinessAddress.getText().toString());
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast: any
     * empty text field, then no location picked, then passwords that differ. The request is sent
     * only when all three pass.
     */
    public void goNext() {
        if (TextUtils.isEmpty(mCoopBusinessName.getText().toString()) ||
                TextUtils.isEmpty(mCoopBusinessPassword.getText().toString()) ||
                TextUtils.isEmpty(mCoopBusinessRePassword.getText().toString()) ||
                TextUtils.isEmpty(mCoopBusinessPhone.getText().toString()) ||
                TextUtils.isEmpty(mCoopBusinessTitle.getText().toString()) ||
                TextUtils.isEmpty(mCoopBusinessAddress.getText().toString())) {
            ShowShort("所填项不能为空！");
            return;
        }
        if (lon == 0 && lat == 0) {
            ShowShort("请选择地图位置！");
            return;
        }
        // This compare runs only after both fields are known to be non-empty, so an empty repeat
        // is reported by the first check instead.
        if (!mCoopBusinessPassword.getText().toString().equals(mCoopBusinessRePassword.getText().toString())) {
            ShowShort("两次密码不一致！");
            return;
        }
        putCoopBusiness();
    }

    public void putCoopBusiness() {
        // Sends both the password and its repeat, plus longitude and latitude as numbers, to
        // CoopBusiness/index. The reply is parsed into BaseBean<CoopBusinessOrderBean> using the
        // TypeToken's type.
        AppDataHelper.getInstance().getDataPost("CoopBusiness/index",
                JsonUtil.ToJsonString("user_name", mCoopBusinessName.getText().toString(),
                        "password", mCoopBusinessPassword.getText().toString(),
                        "retpassword", mCoopBusinessRePassword.getText().toString(),
                        "mobile_phone", mCoopBusinessPhone.getText().toString(),
                        "shop_name", mCoopBusinessTitle.getText().toString(),
                        "shop_address", mCoopBusinessAddress.getText().toString(),
                        "longitude", lon,
                        "latitude", lat
                ), new TypeToken<BaseBean<CoopBusinessOrderBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<CoopBusinessOrderBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<CoopBusinessOrderBean> data) {
                        // The reply is handled inside a Runnable given to postRun rather than
                        // directly in the callback.
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                CoopBusinessOrderBean orderBean = null;
                                // The order is used only when the code is 1000. For any other
                                // code, or a null reply, initData gets null and only the message
                                // is shown.
                                if (null != data && data.getCode() == 1000) {
                                    orderBean = data.getData();
                                }
                                initData(msg, orderBean);
                            }
                        });
                    }
                });
    }


    /**
     * Starts payment only when an order with a non-empty id came back. The server message is shown
     * in every case, including right after payment has been started.
     */
    public void initData(String msg, CoopBusinessOrderBean data) {
        if (data != null && !TextUtils.isEmpty(data.getOrder_id())) {
            ShopCardManager.getInstance().toPayCoopBusiness(this, data.getOrder_id());
        }
        ShowShort(msg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            lat = savedInstanceState.getDouble("lat");
            lon = savedInstanceState.getDouble("lon");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picked position lives only in these fields. Without saving them, a recreated screen
        // would fail goNext's location check even though the EditText kept its address text.
        outState.putDouble("lat", lat);
        outState.putDouble("lon", lon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // location picked on the map
        if (requestCode == 65 && resultCode == 165) {
            if (data != null) {
                MapBean mapBean = MapSelectActivity.getData(data);
                lat = mapBean.lat;
                lon = mapBean.lon;
                // Fills the address box from the map title only while the box is empty or still
                // holds the fixed placeholder title, and never with that placeholder itself. Text
                // the user typed is left alone.
                if ((TextUtils.isEmpty(mCoopBusinessAddress.getText().toString()) ||
                        "您的店铺".equals(mCoopBusinessAddress.getText().toString())) &&
                        !"您的店铺".equals(mapBean.getTitle())) {
                    mCoopBusinessAddress.setText(mapBean.getTitle());
                }
            }
        } else if (resultCode == 105) {
            Intent intent = new Intent(this, FoundNearlyShopActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
