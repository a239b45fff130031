/*
 * Shows the signed-in member's account summary: a list header with profile, balances and daily
 * sign-in state, then list sections built from one `MemberCenterBean`. Any cached bean is shown as
 * soon as the views are wired up, and `onCreate` then asks `PersonalInfoManager` for fresh data.
 * The reply comes back through `hasInfo`, which renders it and stores it in the cache. Signing in
 * goes through `sign`, shows the reply in a dialog, and closing that dialog requests the member
 * data again. The sign flag, the UI state and `adapterList` are touched only from these callbacks
 * and the click handlers.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.MemberCenterAdapter;
import com.belrotia.androidshenzan.adapter.adapterBean.MemberCenterData;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MemberCenterBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.widgets.help.TopAlphaChange;

import java.util.ArrayList;

/**
 * 会员中心
 */

public class MemberCenterActivity extends RootBarActivity implements PersonalInfoManager.MemberCenterInfoInterface {
    private MemberCenterAdapter adapter;

    protected View mCenterTopBar;
    protected View mBack;
    protected View mCart;

    protected View signView;
    protected TextView signBtn;//签到

    protected ListView mList;
    protected TextView mUserRank;

    protected TextView mUserName;
    protected TextView mFrozenMoney;
    protected TextView mPoint;

    protected SimpleDraweeView mMemberHeadImg;

    protected TextView mMoney;
    protected TextView mCoupon;

    protected View mRecode;
    protected View mCharge;
    protected TextView continuitySgin;
    /**
     * The list passed to the adapter at construction; `initData` clears and refills this same
     * instance and then notifies the adapter, so it must not be replaced with a new list.
     */
    private ArrayList<MemberCenterData> adapterList = new ArrayList<>();

    /**
     * Used both as the name of the `ACache` store and as the key inside it, so the cache holds a
     * single `MemberCenterBean`.
     */
    public static final String MemberCenter = "MemberCenter";

    /**
     * True while a sign-in request is pending, so repeated taps send only one request.
     */
    boolean signLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_center_activity);
        setBarTextColor(false);
        initView();
        // Requests with `false` here; the refresh after the sign-in dialog passes `true`. The
        // answer arrives in `hasInfo`.
        PersonalInfoManager.getInstance().getMemberCenter(this, false);

    }

    private void initView() {
        mList = (ListView) findViewById(R.id.list);
        // The header is inflated with the list as parent but not attached, which gives it the
        // list's layout params while `addHeaderView` does the adding; it must be added before
        // `setAdapter`.
        mList.addHeaderView(getLayoutInflater().inflate(R.layout.member_center_activity_top, mList, false));
        adapter = new MemberCenterAdapter(this, adapterList);
        mList.setAdapter(adapter);

        mCenterTopBar = findViewById(R.id.center_top_bar);
        mBack = findViewById(R.id.back);
        mCart = findViewById(R.id.cart);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberCenterActivity.this, MemberShoppingCartActivity.class));
            }
        });
        mList.setOnScrollListener(new TopAlphaChange(mCenterTopBar, 4));

        mMemberHeadImg = (SimpleDraweeView) findViewById(R.id.member_head_img);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserRank = (TextView) findViewById(R.id.user_rank);
        mFrozenMoney = (TextView) findViewById(R.id.frozen_money);
        mPoint = (TextView) findViewById(R.id.point);
        mMoney = (TextView) findViewById(R.id.money);
        mCoupon = (TextView) findViewById(R.id.coupon);
        mRecode = findViewById(R.id.recode);
        mCharge = findViewById(R.id.charge);
        signBtn = (TextView) findViewById(R.id.member_sigin_btn);
        signView = findViewById(R.id.member_sigin);
        continuitySgin = (TextView) findViewById(R.id.sign_count);

        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });

        mCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberRechargeActivity.start(MemberCenterActivity.this, mMoney.getText().toString());
            }
        });

        mRecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberTransferRecordActivity.start(MemberCenterActivity.this);
            }
        });
        // Renders the last cached bean, if any, so the screen is filled before the network reply;
        // `hasInfo` later overwrites it with fresh values.
        MemberCenterBean bean = (MemberCenterBean) ACache.getCache(MemberCenter).getAsObject(MemberCenter);
        if (bean != null) {
            initData(bean);
        }
    }


    public void sign() {
        if (signLoading) {
            return;
        }
        signLoading = true;
        PersonalInfoManager.getInstance().Sign(new BaseInfoInterface() {
            @Override
            public void hasInfo(String json, BaseBean baseBean) {
                // The reply text is shown unchanged as the dialog message, while the screen is open.
                if (!isFinishing()) siginDialog(json);
                // Cleared even when the screen is finishing and no dialog is shown, so the next
                // tap can sign again.
                signLoading = false;
            }
        });
    }


    protected void siginDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MemberCenterActivity.this);
        builder.setMessage(msg);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The refresh runs on any dismissal (the confirm button, back, or a tap outside), so the
        // sign state and count shown always come from a reload after a sign attempt.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PersonalInfoManager.getInstance().getMemberCenter(MemberCenterActivity.this, true);
            }
        });
        builder.show();
    }

    /**
     * Expects a non-null user info and sign object in `info`; only the three list sections may be
     * missing.
     */
    void initData(MemberCenterBean info) {
        MeBean.UserInfoBean userInfoBean = info.getUserInfo();

        mUserRank.setText(userInfoBean.getUser_rankStr());
        mUserName.setText(userInfoBean.getUser_name());
        mFrozenMoney.setText(userInfoBean.getFrozen_money());

        mMoney.setText(userInfoBean.getUser_money());
        mCoupon.setText(userInfoBean.getConsum_coupon());

        mMemberHeadImg.setImageURI(userInfoBean.getHeadimg());

        // The count is turned into text first because `TextView.setText(int)` would treat the
        // number as a string resource id and fail to find it.
        String signCountStr = Integer.toString(info.getSign().getCount());
        continuitySgin.setText(signCountStr);
        // Both the label and its clickable container are disabled, so `sign()` cannot be reached
        // again once today's sign-in is recorded.
        if (info.getSign().isIsSign()) {
            signBtn.setEnabled(false);
            signView.setEnabled(false);
            signBtn.setText("已签到");
        } else {
            signBtn.setEnabled(true);
            signView.setEnabled(true);
            signBtn.setText("签到");
        }

        // Rebuilds the sections in a fixed order: top content, then `ShopkeeperSMP`, then
        // recommended goods. Each absent or empty section is skipped, so the list holds zero to
        // three rows.
        adapterList.clear();
        if (info.getHeadCateItem() != null) {
            adapterList.add(new MemberCenterData(MemberCenterAdapter.Type.TopContent, info.getHeadCateItem()));
        }
        if (info.getCenterSMP() != null) {
            adapterList.add(new MemberCenterData(MemberCenterAdapter.Type.ShopkeeperSMP, info.getCenterSMP()));
        }
        if (!AdapterUtils.isEmpty(info.getMemberRecommend())) {
            adapterList.add(new MemberCenterData(MemberCenterAdapter.Type.Good, info.getMemberRecommend()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hasInfo(String json, BaseBean<MemberCenterBean> response) {
        // A missing body or missing data shows the raw reply text and leaves both the screen and
        // the cache unchanged.
        if (response == null || response.getData() == null) {
            show(json);
            return;
        }

        MemberCenterBean info = response.getData();
        initData(info);
        // The cache is written only after a successful render, so a bean that fails in `initData`
        // never gets cached.
        ACache.getCache(MemberCenter).put(MemberCenter, info);
    }
}
