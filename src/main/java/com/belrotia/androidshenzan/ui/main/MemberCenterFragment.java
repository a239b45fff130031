/*
 * Shows the signed-in member's profile, balances, sign-in state and message count, and routes taps
 * to the member sub-screens. onCreateView binds the views with ButterKnife, attaches a badge to
 * the message button and registers this fragment as click listener. onResume and onHiddenChanged
 * call getPersonalInfo, which checks login and then asks PersonalInfoManager for data; the
 * personal callback fills the views. Boolean loading flags drop repeat taps while a request for
 * the same action is still outstanding. Every callback checks that the fragment is still visible
 * or attached before touching views or starting screens.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.AboutMeBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeGoldShopkeeperCardActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCollectPaymentActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCollectionActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberGuideActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMessageListActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMyGiftActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMyShareActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberOnlineServiceActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberQRCodeActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberRechargeActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberRepaymentInfoActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberShoppingCartActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberStoreWelfareStatusActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.member.authentication.MemberAuthenticationActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.PersonalSettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsLoginNameActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareReceivedActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberSuperMarketOrderActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.bottomutil.PopupWindowOnDismissListener;
import com.belrotia.androidshenzan.util.bottomutil.WindowUtil;

import java.util.ArrayList;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The three interfaces are served by onClick for the layouts wired in initListener, by openFlash
 * and initFlash for page switching, and by hasList for the shopkeeper list reply.
 */
@Deprecated
public class MemberCenterFragment extends Fragment
        implements View.OnClickListener, PageFlashInterface, ShopCardManager.ShopKeeperListInterface {

    /**
     * Host activity taken in onCreateView; every intent, dialog and toast here uses it, so it is
     * only valid once the view has been created.
     */
    private Activity mAct;
    private Unbinder unbinder;
    /**
     * PersonalInfoManager singleton, set in onCreateView and used by sign, the popup scan item and
     * the info callbacks.
     */
    private PersonalInfoManager manage;
    /**
     * Sticky request for a forced profile reload, passed to manage.getPersonalInfo when the login
     * check succeeds.
     */
    public boolean force;
    public boolean getPersonFlag;
    @BindView(R.id.member_head_img)
    protected SimpleDraweeView headimg;

    @BindView(R.id.member_store_top_continuity_sgin_count)
    protected TextView continuitySgin;
    @BindView(R.id.member_store_top_frozen_money)
    protected TextView frozenMoney;
    @BindView(R.id.member_store_top_pay_points)
    protected TextView payPoints;
    @BindView(R.id.member_store_top_user_money)
    protected TextView userMoney;
    @BindView(R.id.member_store_top_user_name)
    protected TextView userName;
    @BindView(R.id.member_store_top_user_rank)
    protected TextView userRank;
    @BindView(R.id.member_my_gift_layout)
    protected RelativeLayout gift_layout;
    @BindView(R.id.member_order_layout)
    protected RelativeLayout order_layout;
    @BindView(R.id.member_my_share_layout)
    protected RelativeLayout share_layout;
    @BindView(R.id.member_authentication_layout)
    protected RelativeLayout authen_layout;
    @BindView(R.id.member_collection_layout)
    protected RelativeLayout collection_layout;
    @BindView(R.id.member_balance_layout)
    protected LinearLayout balance_layout;
    @BindView(R.id.member_online_service_layout)
    protected RelativeLayout online_layout;
    @BindView(R.id.member_repayment_layout)
    protected RelativeLayout repayment_layout;
    @BindView(R.id.member_personal_settings_layout)
    protected RelativeLayout settings_layout;
    @BindView(R.id.member_shopping_cart_layout)
    protected RelativeLayout cart_layout;
    @BindView(R.id.member_store_my_store_layout)
    protected RelativeLayout my_store_layout;

    @BindView(R.id.member_store_welfare_layout)
    protected RelativeLayout welfare_layout;
    PersonalStoreManager.WelfareInfoInterface welfareInfoInterface;
    @BindView(R.id.member_my_qrcode_layout)
    protected RelativeLayout QRCode_layout;
    @BindView(R.id.member_sigin_btn)
    protected TextView siginBtn;
    @BindView(R.id.scrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.member_back_img)
    protected ImageView backimg;
    @BindView(R.id.member_top_more_btn)
    protected ImageButton moreBtn;
    @BindView(R.id.sex)
    protected TextView sex;

    @BindView(R.id.member_top_msg_btn)
    protected View msgView;
    /**
     * Badge drawn on msgView; its number comes from the message count in each profile reply.
     */
    private QBadgeView badgeView;
    /**
     * Last profile loaded by the personal callback; while it is still null, network-error failures
     * are toasted too, so a first load failure is never silent.
     */
    private MeBean.UserInfoBean userInfo;
    @BindView(R.id.update_name)
    protected View update_name;
    /**
     * Mirrors the server's edit-name permission; changeName does nothing while it is false, and it
     * also sets update_name's visibility.
     */
    private boolean changeNameFlag;
    /**
     * Set on each welfare tap and cleared only when the welfare reply arrives in hasInfo, so taps
     * in between are ignored.
     */
    boolean welfareLoading;
    protected WindowManager.LayoutParams lp;

    @OnClick(R.id.member_store_welfare_layout)
    protected void welfareClick() {
        if (welfareLoading) {
            return;
        }
        welfareLoading = true;
        // The callback is built once and reused on later taps; its hasInfo override clears the
        // loading flag before the base class handles the reply.
        if (welfareInfoInterface == null) {
            welfareInfoInterface = new SkipUtil.WelfareInfoGo(mAct) {
                @Override
                public void hasInfo(String strMsg, WelfareInfoBean response) {
                    welfareLoading = false;
                    super.hasInfo(strMsg, response);
                }
            };
        }
        PersonalStoreManager.getInstance().getWelfareInfo(welfareInfoInterface, true);
    }

    @OnClick(R.id.member_call_btn)
    protected void callClick() {
        SystemAttribute.ToCall(mAct, "4000000000");
    }

    /**
     * The user_stores case sets intent to null because toBuyStoreCard opens its own screen once
     * its request returns; every other case starts its intent right away.
     */
    @OnClick({R.id.member_supermarket_order_layout, R.id.user_stores,
            R.id.member_recharge_btn, R.id.member_transfer_details_btn})
    protected void memberClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.member_supermarket_order_layout:
                intent.setClass(mAct, MemberSuperMarketOrderActivity.class);
                break;
            case R.id.user_stores:
                toBuyStoreCard();
                intent = null;
                break;
            case R.id.member_recharge_btn:
                intent.setClass(mAct, MemberRechargeActivity.class);
                // Hands over the balance text currently shown, which is whatever the last profile
                // reply wrote into userMoney.
                intent.putExtra("User_Money", userMoney.getText());
                break;
            case R.id.member_transfer_details_btn:
                intent.setClass(mAct, MemberTransferRecordActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shared guard for the store-card flow, set in toBuyStoreCard and cleared in its callback and
     * in hasList.
     */
    boolean BuyStoreCardLoading;

    /**
     * A non-null response with code 1000 opens the shop card screen, any other code opens the
     * empty-store screen, and a null response only shows strMsg. Once the fragment is no longer
     * visible, nothing opens. The flag is cleared on every path.
     */
    public void toBuyStoreCard() {
        // A second tap while the card request is pending returns here without sending another
        // request.
        if (BuyStoreCardLoading) {
            return;
        }
        BuyStoreCardLoading = true;
        ShopCardManager.getInstance().getShopCardInfo(new ShopCardManager.ShopCardInfoInterface() {
            @Override
            public void hasCardInfo(String strMsg, BaseBean<ShopCardInfoBean> response) {
                if (!isVisible()) {
                    BuyStoreCardLoading = false;
                    return;
                }
                if (response != null) {
                    if (response.getCode() == 1000) {
                        startActivity(new Intent(mAct, MemberShopCardActivity.class));
                    } else {
                        PersonalStoresEmptyActivity.start(mAct);
                    }
                } else {
                    ToastUtil.show(mAct, strMsg);
                }
                BuyStoreCardLoading = false;
            }
        }, false);
    }

    /**
     * Opens the first shopkeeper entry whose card_id is 2 and ignores the rest; for card ids 1, 2,
     * 2 only the entry at index 1 is opened. A null list shows strMsg instead, and nothing opens
     * once the fragment is not visible.
     */
    @Override
    public void hasList(String strMsg, ArrayList<ShopKeeperListInfoBean> beans) {
        if (isVisible()) {
            if (beans != null) {
                for (ShopKeeperListInfoBean bean : beans) {
                    if (bean.getCard_id() == 2) {
                        HomeGoldShopkeeperCardActivity.toStart(mAct, bean);
                        break;
                    }
                }
            } else {
                ToastUtil.show(mAct, strMsg);
            }
        }
        // Cleared whether or not the fragment is visible, so the store-card flow can be started
        // again.
        BuyStoreCardLoading = false;
    }

    /**
     * Asks for confirmation first; only the positive button calls LoginOut, the negative one just
     * closes the dialog.
     */
    @OnClick(R.id.member_login_out_btn)
    protected void loginOutClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("提示");
        builder.setMessage("确认退出吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginOut();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void LoginOut() {
        // Code 1000 scrolls back to the top, unless the activity is finishing or the views are
        // unbound, and then goes to login. The toast with strMsg is shown for every response, failures included.
        LoginManager.getInstance().LoginOut(mAct, new BaseInfoInterface() {
            @Override
            public void hasInfo(String strMsg, BaseBean response) {
                if (response != null && response.getCode() == 1000) {
                    if (!mAct.isFinishing() && mScrollView != null) {
                        mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    LoginManager.ToLoginNotCheck(mAct);
                }
                ToastUtil.show(mAct, strMsg);
            }
        });
    }

    @OnClick(R.id.member_top_msg_btn)
    protected void messageClick() {
        startActivity(new Intent(getActivity(), MemberMessageListActivity.class));
    }

    @OnClick(R.id.member_top_more_btn)
    protected void topMoreClick() {
        bottomPopupWindows();
    }

    /**
     * The guide row opens the guide screen; the sign button goes through sign, which has its own
     * repeat-tap guard.
     */
    @OnClick({R.id.member_novice_boot_layout, R.id.member_sigin_btn})
    protected void siginClick(View v) {
        switch (v.getId()) {
            case R.id.member_novice_boot_layout:
                startActivity(new Intent(mAct, MemberGuideActivity.class));
                break;
            case R.id.member_sigin_btn:
                sign();
                break;
        }
    }

    /**
     * Passes the name currently displayed so the rename screen starts from it; ignored when the
     * last profile did not allow editing.
     */
    @OnClick(R.id.update_name)
    protected void changeName(View view) {
        if (changeNameFlag) {
            SettingsLoginNameActivity.start(mAct, userName.getText().toString());
        }
    }

    /**
     * mAct must be set before the badge is built, and bind must run before initListener, because
     * the bound fields stay null until then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tab_member_center, container, false);
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, root);
        badgeView = new QBadgeView(mAct);
        badgeView.bindTarget(msgView);
        badgeView.setBadgeTextSize(8f, true);
        badgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                // Only a completed drag-away of the badge counts; the manager is then told with
                // the value -1, converted to the string "-1".
                if (dragState == STATE_SUCCEED) {
                    LoginManager.getInstance().setMessageRed(null, Integer.toString(-1));
                }
            }
        });
        manage = PersonalInfoManager.getInstance();
        initListener();

        return root;
    }

    /**
     * Refreshes the profile without forcing and then hands the guided-tour views to
     * GuideDataManage, whose callback moves the tour on.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPersonalInfo(false);

        GuideDataManage.getInstance()
                .GuideMemberCenter(mAct, mScrollView, moreBtn, balance_layout,
                        authen_layout, welfare_layout, gift_layout, settings_layout,
                        new GuideDataManage.GuideViewInterface() {
                            @Override
                            public void onGuide(String mGuide) {
                                // The tour key is matched by substring, in this order: the Tran
                                // key opens the popup and everything else picks a screen.
                                if (mGuide.contains("MainMemberCenterTran")) {
                                    bottomPopupWindows();
                                } else {
                                    Intent intent = null;
                                    if (mGuide.contains("MainMemberCenterRealName")) {
                                        intent = new Intent(mAct, MemberAuthenticationActivity.class);
                                    } else if (mGuide.contains("MainMemberCenterWelfarerecode")) {
                                        // Checked inside the Welfarerecode branch because
                                        // "MainMemberCenterWelfarerecode1" also contains the
                                        // shorter key, so it must be told apart here; it goes to
                                        // the gift screen.
                                        if (mGuide.contains("MainMemberCenterWelfarerecode1")) {
                                            intent = new Intent(mAct, MemberMyGiftActivity.class);
                                        } else {
                                            intent = new Intent(mAct, MemberWelfareReceivedActivity.class);
                                        }
                                    } else if (mGuide.contains("MainMemberCenterSetting")) {
                                        intent = new Intent(mAct, PersonalSettingsActivity.class);
                                    } else if (mGuide.contains("MainMemberCenterRecharge")) {
                                    } else {
                                        // Any key not matched above, the Recharge key excepted,
                                        // lands on the welfare status screen; the Recharge key
                                        // leaves intent null, so nothing starts.
                                        intent = new Intent(mAct, MemberStoreWelfareStatusActivity.class);
                                    }
                                    if (intent != null) {
                                        intent.putExtra("mGuide", mGuide);
                                        mAct.startActivity(intent);
                                        // Only the exact key "MainMemberCenterWelfarerecode" keeps
                                        // the host activity open; "MainMemberCenterWelfarerecode1"
                                        // and every other key finish it after starting the next
                                        // screen.
                                        if (!mGuide.equals("MainMemberCenterWelfarerecode")) {
                                            mAct.finish();
                                        }
                                    }
                                }
                            }
                        });

    }

    /**
     * Builds a fresh popup on each call with a scan item and a receive item, both handled by
     * popupListener, and shows it under the more button. Nothing happens when the fragment is not
     * visible.
     */
    protected void bottomPopupWindows() {
        if (!isVisible()) {
            return;
        }
        View view = mAct.getLayoutInflater().inflate(R.layout.member_center_scan_popup, null);

        LinearLayout scan_item = (LinearLayout) view.findViewById(R.id.member_center_scan_item);
        LinearLayout receive_item = (LinearLayout) view.findViewById(R.id.member_center_receive_item);

        scan_item.setOnClickListener(popupListener);
        receive_item.setOnClickListener(popupListener);

        // Stored in the field so popupListener can dismiss the same window when an item is tapped.
        window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        PopupWindowOnDismissListener poponDismissListener = new PopupWindowOnDismissListener(mAct);
        window.setOnDismissListener(poponDismissListener);
        window.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mAct, R.color.transparent));
        window.setBackgroundDrawable(colorDrawable);

        // Focusable so the popup takes input while it is open; outside touches are not passed to
        // it.
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.update();
        // Anchored below moreBtn with no horizontal shift and moved up 5 pixels.
        window.showAsDropDown(moreBtn, 0, -5);
        // Applies a window change on the activity while the popup is open; the dismiss listener
        // set above is built from the same activity.
        WindowUtil.setWindowChange(mAct);
    }

    /**
     * Dismisses the popup first so it does not stay over the next screen. Scan is handed to the
     * manager's PayPswToScan, and receive opens the collect-payment screen.
     */
    protected View.OnClickListener popupListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            window.dismiss();

            Intent intent;
            switch (view.getId()) {
                case R.id.member_center_scan_item:
                    manage.PayPswToScan(mAct);
                    break;
                case R.id.member_center_receive_item:
                    intent = new Intent(mAct, MemberCollectPaymentActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Only assigned in bottomPopupWindows, which creates the only views that trigger
     * popupListener.
     */
    protected PopupWindow window;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why LoginOut checks mScrollView for null before
        // scrolling.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called on both hide and show; getPersonalInfo only sends a request while isVisible is
        // true, so a hide triggers no network call.
        getPersonalInfo(false);
    }

    public void initListener() {
        gift_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);
        authen_layout.setOnClickListener(this);
        collection_layout.setOnClickListener(this);
        online_layout.setOnClickListener(this);
        repayment_layout.setOnClickListener(this);
        balance_layout.setOnClickListener(this);
        settings_layout.setOnClickListener(this);
        cart_layout.setOnClickListener(this);
        QRCode_layout.setOnClickListener(this);
        my_store_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // -1 starts the activity normally, any other value is a request code for a result
        int code = -1;
        switch (v.getId()) {
            case R.id.member_store_welfare_layout:
                intent.setClass(mAct, MemberStoreWelfareStatusActivity.class);
                break;
            case R.id.member_my_gift_layout:
                intent.setClass(mAct, MemberMyGiftActivity.class);
                break;
            case R.id.member_my_share_layout:
                intent.setClass(mAct, MemberMyShareActivity.class);
                break;
            case R.id.member_my_qrcode_layout:
                intent.setClass(mAct, MemberQRCodeActivity.class);
                break;
            case R.id.member_order_layout:
                intent.setClass(mAct, MemberOrderActivity.class);
                break;
            case R.id.member_shopping_cart_layout:
                intent.setClass(mAct, MemberShoppingCartActivity.class);
                break;
            case R.id.member_collection_layout:
                intent.setClass(mAct, MemberCollectionActivity.class);
                // A request code, so this screen is started with startActivityForResult on the
                // host activity and its result goes to the activity, not to this fragment.
                code = 1246;
                break;
            case R.id.member_store_my_store_layout:
                // The store entry has no fixed screen: toBuyStoreCard picks one from the card
                // reply, so the intent is dropped here.
                toBuyStoreCard();
                intent = null;
                break;
            case R.id.member_repayment_layout:
                intent.setClass(mAct, MemberRepaymentInfoActivity.class);
                break;
            case R.id.member_personal_settings_layout:
                intent.setClass(mAct, PersonalSettingsActivity.class);
                break;
            case R.id.member_authentication_layout:
                intent.setClass(mAct, MemberAuthenticationActivity.class);
                break;
            case R.id.member_online_service_layout:
                intent.setClass(mAct, MemberOnlineServiceActivity.class);
                break;
        }
        if (intent != null) {
            if (code == -1) {
                startActivity(intent);
            } else {
                mAct.startActivityForResult(intent, code);
            }
        }
    }

    boolean signLoading;

    /**
     * Sends one sign-in request at a time; signLoading stays set until the reply comes back,
     * whatever its content.
     */
    public void sign() {
        if (signLoading) {
            return;
        }
        signLoading = true;
        manage.Sign(new BaseInfoInterface() {
            @Override
            public void hasInfo(String strMsg, BaseBean response) {
                // The reply text is shown only while the fragment is attached and the activity is
                // not finishing, because the dialog needs a live activity.
                if (isAdded() && !mAct.isFinishing()) siginDialog(strMsg);
                signLoading = false;
            }
        });
    }

    protected void siginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setMessage(message);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // However the dialog closes, a forced profile reload follows, so the sign count and the
        // button state show the new sign-in.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                manage.getPersonalInfo(personal, true);
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Fills every profile view from the reply. A reply coded 1001 is skipped and leaves the views
     * as they were; any other non-null reply is taken as data.
     */
    PersonalInfoManager.PersonalInfoInterface personal = new PersonalInfoManager.PersonalInfoInterface() {
        @Override
        public void hasInfo(String strMsg, BaseBean<MeNewBean> response) {
            if (!isVisible()) {
                return;
            }

            if (response != null) {
                if (response.getCode() != 1001) {
                    MeBean respData = response.getData();
                    userInfo = respData.getUserInfo();
                    userRank.setText(userInfo.getUser_rankStr());
                    userName.setText(userInfo.getUser_name());
                    userMoney.setText(userInfo.getUser_money());
                    frozenMoney.setText(userInfo.getFrozen_money());
                    payPoints.setText(userInfo.getPay_points());
                    // The consecutive sign-in count is an int and is shown as its decimal string,
                    // for example 7 becomes "7".
                    String strCount = Integer.toString(respData.getSign().getCount());
                    continuitySgin.setText(strCount);
                    headimg.setImageURI(userInfo.getHeadimg());
                    // Also stores the head image address through SaveDataManage and commits it
                    // right away, so it can be reused outside this screen.
                    SaveDataManage.getInstance(mAct).getSaveData().setHeadImg(userInfo.getHeadimg()).commit();
                    // A member who already signed in today gets a disabled button with the
                    // signed-in label; otherwise the button is enabled again.
                    if (respData.getSign().isIsSign()) {
                        siginBtn.setEnabled(false);
                        siginBtn.setText("已签到");
                    } else {
                        siginBtn.setEnabled(true);
                        siginBtn.setText("签到");
                    }
                    String sexStr = "";
                    // Only 0 maps to the first label; every other value, including unexpected
                    // ones, shows the second.
                    if (userInfo.getSex() == 0) {
                        sexStr = "女";
                    } else {
                        sexStr = "男";
                    }
                    sex.setText(sexStr);
                    // Taken from the reply on every load, so a server change to the rename
                    // permission shows or hides update_name on the next refresh.
                    changeNameFlag = userInfo.isEditUserName();
                    update_name.setVisibility(changeNameFlag ? View.VISIBLE : View.GONE);

                    // The badge keeps its old number when the reply carries no message block.
                    if (respData.getMessage() != null) {
                        badgeView.setBadgeNumber(respData.getMessage().getCount());
                    }
                }
            } else if (null == userInfo || !"网络错误".equals(strMsg)) {
                // Reached only for a null reply: the text is toasted unless a profile is already
                // shown and the text is the network-error message, so background refreshes stay
                // quiet about network loss.
                ToastUtil.ShowShort(mAct, strMsg);
            }
            // Not reset when the fragment was invisible, because that path returns early above.
            getPersonFlag = false;
        }
    };

    /**
     * Login-check callbacks: Success loads the profile with the current sticky force flag, and Err
     * just toasts the message.
     */
    LoginManager.isLoginInterface isLoginInterface = new LoginManager.isLoginAllInterface() {
        @Override
        public boolean ToLogin() {
            // Returns true only when the host is MainActivity and its position is not 4; any other
            // host gives false.
            if (mAct instanceof MainActivity) {
                return ((MainActivity) mAct).position != 4;
            }
            return false;
        }

        @Override
        public void Success() {
            manage.getPersonalInfo(personal, force);
        }

        @Override
        public void Err(String strMsg) {
            ToastUtil.show(mAct, strMsg);
        }
    };

    public void getPersonalInfo(boolean force) {
        // once a forced refresh is requested it stays requested
        if (!this.force) {
            this.force = force;
        }
        // The force flag is recorded even when invisible, so a forced request made while hidden is
        // applied at the next visible refresh.
        if (isVisible()) {
            LoginManager.getInstance().isLogin(mAct, isLoginInterface);
        }
    }

    /**
     * Switches the host's bar text colour when this page is shown inside MainActivity; other hosts
     * are left unchanged.
     */
    @Override
    public void openFlash() {
        if (mAct instanceof MainActivity) {
            ((MainActivity) mAct).setBarTextColor(false);
        }
    }

    /**
     * Nothing needs setting up when the page is first flashed.
     */
    @Override
    public void initFlash() {
    }

    /**
     * Reads the about-me reply and updates only the sex label and the rename permission. Any reply
     * that is null, has no data or is not coded 1000 is treated as a failure.
     */
    PersonalInfoManager.AboutMeInfoInterface meInfoInterface = new PersonalInfoManager.AboutMeInfoInterface() {
        @Override
        public void hasInfo(String message, BaseBean<AboutMeBean> response) {
            if (!isVisible()) {
                return;
            }

            if (response == null || response.getData() == null || response.getCode() != 1000) {
                // A failure toasts its message except the not-logged-in text, and except the
                // network-error text once a profile is already loaded.
                if ((null == userInfo || !"网络错误".equals(message)) && !"未登录不能随便查看资料".equals(message)) {
                    ToastUtil.show(mAct, message);
                }
                return;
            }

            AboutMeBean respData = response.getData();
            respData.getIdentity();

            String sex = "";
            if (respData.getSex() == 0) {
                sex = "女";
            } else {
                sex = "男";
            }
            MemberCenterFragment.this.sex.setText(sex);
            // The permission arrives in a raw form and is turned into a boolean by
            // StringUtil.getBoolean before it drives update_name's visibility.
            changeNameFlag = StringUtil.getBoolean(respData.getIsEditUserName());

            update_name.setVisibility(changeNameFlag ? View.VISIBLE : View.GONE);

        }
    };
}
