/*
 * Connects a MemberCenterFragment to the views inside a given root view. The constructor looks up
 * each view by id and stores it in a field on the fragment. Where a view is clickable, it attaches
 * a debouncing click listener that forwards to a fragment method. Every view that gets a listener
 * is also kept here in its own field. unbind() then sets the fragment's fields to null, removes
 * each listener and drops the fragment. A second unbind() throws, so it must be called exactly
 * once after construction.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;

/**
 * Keeps the bound fragment and one reference for each view that received a click listener, so
 * those listeners can be removed later.
 */
public class MemberCenterFragment_ViewBinding<T extends MemberCenterFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null means the bindings are already cleared,
     * which is the state unbind() checks for.
     */
    protected T target;

    /**
     * This field and the eleven below it each hold one view that the constructor gave a click
     * listener. They exist only so unbind() can remove those listeners, and the constructor
     * assigns all twelve.
     */
    private View view7f1003cd;

    private View view7f1003ce;

    private View view7f1003cf;

    private View view7f1003d0;

    private View view7f1003d6;

    private View view7f1003da;

    private View view7f1003dc;

    private View view7f1003d1;

    private View view7f10039a;

    private View view7f100542;

    private View view7f10050b;

    private View view7f100538;

    /**
     * Must run on the UI thread. Each lookup is required: if the layout lacks an id, or a view has
     * the wrong class, ButterKnife throws an exception whose message includes the quoted
     * description. Binding therefore fails before any listener on later lines is attached.
     */
    @UiThread
    public MemberCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headimg = Utils.findRequiredViewAsType(source, R.id.member_head_img, "field 'headimg'", SimpleDraweeView.class);
        target.backimg = Utils.findRequiredViewAsType(source, R.id.member_back_img, "field 'backimg'", ImageView.class);
        target.gift_layout = Utils.findRequiredViewAsType(source, R.id.member_my_gift_layout, "field 'gift_layout'", RelativeLayout.class);
        target.order_layout = Utils.findRequiredViewAsType(source, R.id.member_order_layout, "field 'order_layout'", RelativeLayout.class);
        target.share_layout = Utils.findRequiredViewAsType(source, R.id.member_my_share_layout, "field 'share_layout'", RelativeLayout.class);
        target.authen_layout = Utils.findRequiredViewAsType(source, R.id.member_authentication_layout, "field 'authen_layout'", RelativeLayout.class);
        target.collection_layout = Utils.findRequiredViewAsType(source, R.id.member_collection_layout, "field 'collection_layout'", RelativeLayout.class);
        target.online_layout = Utils.findRequiredViewAsType(source, R.id.member_online_service_layout, "field 'online_layout'", RelativeLayout.class);
        target.repayment_layout = Utils.findRequiredViewAsType(source, R.id.member_repayment_layout, "field 'repayment_layout'", RelativeLayout.class);
        // msgView is stored as a plain View without a cast, so the widget class is not checked.
        // The same view also triggers messageClick().
        view = Utils.findRequiredView(source, R.id.member_top_msg_btn, "field 'msgView' and method 'messageClick'");
        target.msgView = view;
        view7f1003cd = view;
        // Each listener captures the constructor's target parameter rather than this.target.
        // Clearing this.target alone would therefore not stop clicks from reaching the fragment;
        // unbind() has to detach the listeners too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.messageClick();
            }
        });
        target.my_store_layout = Utils.findRequiredViewAsType(source, R.id.member_store_my_store_layout, "field 'my_store_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.member_store_welfare_layout, "field 'welfare_layout' and method 'welfareClick'");
        // The view serves as both a typed field and a click source. So it is found once as a plain
        // View, then cast to the field's type with castView, which checks the class.
        target.welfare_layout = Utils.castView(view, R.id.member_store_welfare_layout, "field 'welfare_layout'", RelativeLayout.class);
        view7f1003d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.welfareClick();
            }
        });
        target.balance_layout = Utils.findRequiredViewAsType(source, R.id.member_balance_layout, "field 'balance_layout'", LinearLayout.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.settings_layout = Utils.findRequiredViewAsType(source, R.id.member_personal_settings_layout, "field 'settings_layout'", RelativeLayout.class);
        target.cart_layout = Utils.findRequiredViewAsType(source, R.id.member_shopping_cart_layout, "field 'cart_layout'", RelativeLayout.class);
        target.QRCode_layout = Utils.findRequiredViewAsType(source, R.id.member_my_qrcode_layout, "field 'QRCode_layout'", RelativeLayout.class);
        target.payPoints = Utils.findRequiredViewAsType(source, R.id.member_store_top_pay_points, "field 'payPoints'", TextView.class);
        target.frozenMoney = Utils.findRequiredViewAsType(source, R.id.member_store_top_frozen_money, "field 'frozenMoney'", TextView.class);
        target.userMoney = Utils.findRequiredViewAsType(source, R.id.member_store_top_user_money, "field 'userMoney'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.member_store_top_user_name, "field 'userName'", TextView.class);
        target.userRank = Utils.findRequiredViewAsType(source, R.id.member_store_top_user_rank, "field 'userRank'", TextView.class);
        target.continuitySgin = Utils.findRequiredViewAsType(source, R.id.member_store_top_continuity_sgin_count, "field 'continuitySgin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.member_top_more_btn, "field 'moreBtn' and method 'topMoreClick'");
        target.moreBtn = Utils.castView(view, R.id.member_top_more_btn, "field 'moreBtn'", ImageButton.class);
        view7f1003ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.topMoreClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // siginClick receives the clicked view because it is also wired to the novice boot layout
        // further down. The fragment must tell the two sources apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.member_sigin_btn, "field 'siginBtn' and method 'siginClick'");
        target.siginBtn = Utils.castView(view, R.id.member_sigin_btn, "field 'siginBtn'", TextView.class);
        view7f1003d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.siginClick(p0);
            }
        });
        // update_name is bound as a plain View and gets no listener. Name changes are triggered
        // through user_name_content instead.
        target.update_name = Utils.findRequiredView(source, R.id.update_name, "field 'update_name'");
        // This view is bound only for its click handler, so the fragment gets no field for it. The
        // reference lives only in view7f1003d1.
        view = Utils.findRequiredView(source, R.id.member_call_customer_layout, "method 'callClick'");
        view7f1003d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.callClick();
            }
        });
        // memberClick is shared by four views: transfer details, recharge, supermarket order and
        // user stores. Each one passes itself, so the fragment branches on the view it is given.
        view = Utils.findRequiredView(source, R.id.member_transfer_details_btn, "method 'memberClick'");
        view7f100542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.memberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_recharge_btn, "method 'memberClick'");
        view7f100538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.memberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_supermarket_order_layout, "method 'memberClick'");
        view7f1003cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.memberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_stores, "method 'memberClick'");
        view7f1003da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.memberClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_login_out_layout, "method 'loginOutClick'");
        view7f1003dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.loginOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.member_novice_boot_layout, "method 'siginClick'");
        view7f10050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.siginClick(p0);
            }
        });
        // changeName also receives the clicked view, here the user name content area.
        view = Utils.findRequiredView(source, R.id.user_name_content, "method 'changeName'");
        view7f10039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.changeName(p0);
            }
        });
    }

    /**
     * Reverses the constructor in three steps: null the fragment's fields, detach and drop every
     * listened view, then drop the fragment. Calling it twice throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Leaves the fragment with no references to views from the unbound layout.
        target.headimg = null;
        target.backimg = null;
        target.gift_layout = null;
        target.order_layout = null;
        target.share_layout = null;
        target.authen_layout = null;
        target.collection_layout = null;
        target.online_layout = null;
        target.repayment_layout = null;
        target.msgView = null;
        target.my_store_layout = null;
        target.welfare_layout = null;
        target.balance_layout = null;
        target.sex = null;
        target.settings_layout = null;
        target.cart_layout = null;
        target.QRCode_layout = null;
        target.payPoints = null;
        target.frozenMoney = null;
        target.userMoney = null;
        target.userName = null;
        target.userRank = null;
        target.continuitySgin = null;
        target.moreBtn = null;
        target.mScrollView = null;
        target.siginBtn = null;
        target.update_name = null;

        // Removing each listener breaks the link from the view back to the fragment. Otherwise a
        // click could still call the fragment after unbinding. None of these fields is null here,
        // because the constructor set all twelve.
        view7f1003cd.setOnClickListener(null);
        view7f1003cd = null;
        view7f1003d6.setOnClickListener(null);
        view7f1003d6 = null;
        view7f1003ce.setOnClickListener(null);
        view7f1003ce = null;
        view7f1003d0.setOnClickListener(null);
        view7f1003d0 = null;
        view7f1003d1.setOnClickListener(null);
        view7f1003d1 = null;
        view7f100542.setOnClickListener(null);
        view7f100542 = null;
        view7f100538.setOnClickListener(null);
        view7f100538 = null;
        view7f1003cf.setOnClickListener(null);
        view7f1003cf = null;
        view7f1003da.setOnClickListener(null);
        view7f1003da = null;
        view7f1003dc.setOnClickListener(null);
        view7f1003dc = null;
        view7f10050b.setOnClickListener(null);
        view7f10050b = null;
        view7f10039a.setOnClickListener(null);
        view7f10039a = null;

        // Marks the bindings as cleared, so any later unbind() fails at the null check.
        this.target = null;
    }
}
