/*
 * Shows the signed-in user's store dashboard tab inside MainActivity and sends taps on its
 * sections to the store screens. Each time the tab may have become active (onResume, openFlash,
 * onHiddenChanged), Resume checks the alive state, reloads user_id and asks LoginManager to
 * confirm the login. isLogin then either sends a low-rank user to PersonalStoresEmptyActivity or
 * requests store info, and personalStoreInterface fills the views and caches the store in
 * SaveDataManage. The alive flag is raised in onResume and cleared in onPause and onDestroyView,
 * and it only counts while MainActivity is at position 3.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.StoreInfoBean;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.member.MemberEarnRecordActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberOnlineServiceActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresManagementActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresOrderManagementActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresTrainingTeacherActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresWillSellActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.AliveChangeInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.IsAliveInterface;
import com.belrotia.androidshenzan.util.SystemBar;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.share.ShareUtil;
import com.belrotia.androidshenzan.widgets.view.ImgView;

/**
 * openFlash and initFlash belong to PageFlashInterface, and isAlive and setIsAlive belong to
 * IsAliveInterface. isBlackBar receives the status bar choice that Resume later applies.
 */
public class PersonalStoresFragment extends Fragment implements PageFlashInterface, IsAliveInterface, SystemBar.SystemBarColorInterface {

    @BindView(R.id.stores_management_layout)
    protected View management;
    @BindView(R.id.personal_stores_name)
    protected TextView storesName;
    @BindView(R.id.personal_stores_click_count)
    protected TextView clickCount;
    @BindView(R.id.stores_order_today_sales)
    protected TextView todaySales;
    @BindView(R.id.stores_order_today_order)
    protected TextView todayOrder;
    @BindView(R.id.stores_order_month_sales)
    protected TextView monthSales;
    @BindView(R.id.stores_order_fans_count)
    protected TextView fansCount;
    @BindView(R.id.store_head_img)
    protected SimpleDraweeView headImg;
    @BindView(R.id.personal_stores_main)
    protected ImgView Main;
    /**
     * Set true the first time the management guide is shown, so later logins on this instance skip
     * GuideMyShop; it is public, so outside code can reset it.
     */
    public boolean first;
    protected Unbinder unbinder;
    protected Activity mAct;
    /**
     * Re-read from SaveDataManage in Resume before each login check; the store request and the
     * share link both use it.
     */
    private int user_id;
    /**
     * Logo URL from the last successful load; it stays null until then and is passed to the share
     * popup as is.
     */
    private String imgUrl;
    /*--接口设置--*/
    LoginManager.isLoginInterface isLogin = new LoginManager.isLoginInterface() {
        // Runs after LoginManager confirms the login; it picks between the empty-store screen and
        // loading the real store.
        @Override
        public void Success() {
            // The reply can arrive after the activity has started finishing; returning here avoids
            // starting activities or requests for a dead screen.
            if (mAct.isFinishing()) return;
            // A rank below 103 opens the empty-store screen, except inside a MainActivity whose
            // notGuide() is false, where the store still loads. For example, rank 100 in another
            // activity opens PersonalStoresEmptyActivity, while rank 100 in MainActivity with
            // notGuide() false falls through to the else branch.
            if (SaveDataManage.getInstance(mAct).getUserRank() < 103 && (!(mAct instanceof MainActivity) || ((MainActivity) mAct).notGuide())) {
                PersonalStoresEmptyActivity.startForResult(mAct);
            } else {
                // The result comes back through personalStoreInterface; the third argument is
                // passed as false.
                PersonalStoreManager.getInstance().getStoreInfo(user_id, personalStoreInterface, false);
                // The guide appears only on the first success while MainActivity is at position 3,
                // the same position isAlive requires.
                if (!first && mAct instanceof MainActivity && ((MainActivity) mAct).position == 3) {
                    first = true;
                    GuideDataManage.getInstance().GuideMyShop(mAct, management, new GuideDataManage.GuideViewInterface() {
                        @Override
                        public void onGuide(String s) {
                            if (mAct.isFinishing()) return;
                            Intent intent = new Intent(mAct, StoresManagementActivity.class);
                            intent.putExtra("mGuide", s);
                            startActivity(intent);
                            // The guide string travels as the mGuide extra; unless it contains
                            // "First", the host activity is finished right after the launch.
                            if (!s.contains("First")) mAct.finish();
                        }
                    });
                }
            }
        }

        @Override
        public void Err(String err) {
            ToastUtil.ShowShort(mAct, err);
        }
    };
    /**
     * Resolved display name from the last load, used as the share title; it is null before any
     * successful load.
     */
    private String stores_name;
    /**
     * Starts empty and is turned back to empty whenever the server sends null, so the share popup
     * never gets null here.
     */
    private String backImag = "";
    /**
     * Stored by isBlackBar and handed to MainActivity's bar text colour on each active Resume.
     */
    private boolean isBack;
    PersonalStoreManager.PersonalStoreInterface personalStoreInterface = new PersonalStoreManager.PersonalStoreInterface() {
        @Override
        public void hasInfo(String err, BaseBean<StoreInfoBean> bean) {
            // Only a non-null bean with code 1000 fills the screen; a null bean or any other code
            // shows err as a toast.
            if (bean != null && bean.getCode() == 1000) {
                // unbind nulls all bound views together, so a null storesName means the view was
                // destroyed before the reply arrived, and checking this one field is enough to
                // drop the result.
                if (storesName == null) {
                    return;
                }
                StoreInfoBean data = bean.getData();
                // An empty or null store name falls back to the user name plus a fixed suffix. For
                // example, store_name "" with user_name "A" shows "A" followed by the suffix.
                stores_name = TextUtils.isEmpty(data.getStore_name()) ? data.getUser_name() + "的店铺" : data.getStore_name();
                storesName.setText(stores_name);
                clickCount.setText(data.getClick_count());
                todaySales.setText(data.getTodaySales());
                todayOrder.setText(data.getTodayOrder());
                monthSales.setText(data.getMonthSales());
                fansCount.setText(data.getFansCount());

                imgUrl = data.getLogo_image();
                headImg.setImageURI(imgUrl);
                backImag = data.getBackground_image();
                if (backImag == null) backImag = "";
                // Main always shows the fixed drawable; the server background is kept only for
                // sharing and caching.
                Main.setImageResource(R.drawable.share_store_bg);
                // The chained setters are saved by commit; the raw background is stored, so it may
                // be null even though backImag is not.
                SaveDataManage.getInstance(mAct).getSaveStoreData().setStoreID(data.getStore_id())
                        .setStoreHeadimg(data.getLogo_image()).setStoreBackimg(data.getBackground_image())
                        .setStoreName(stores_name).setStoreDes(data.getStore_desc()).commit();
            } else {
                ToastUtil.ShowShort(mAct, err);
            }
        }
    };

    @OnClick(R.id.stores_share_layout)
    protected void share_layout(View view) {
        // The share link is built from user_id as read in the latest Resume. The title and images
        // come from the last successful load, so they are null or empty if none has succeeded yet.
        String urstreams = "http://www.store.example/mobila/shop/previewShop/user_id/" + user_id + ".html";
        ShareUtil.sharePopupWindows(mAct, urstreams, stores_name, "", imgUrl, backImag);
    }

    /**
     * One handler serves eight layouts and switches on the clicked view's id.
     */
    @OnClick({R.id.stores_management_layout, R.id.stores_order_management_layout
            , R.id.stores_order_pay_layout, R.id.stores_order_deliver_layout,
            R.id.stores_owner_sell_layout, R.id.stores_training_teacher_layout, R.id.online_service, R.id.stores_earn_layout})
    protected void layoutClick(View v) {
        // Cases that set intent are started after the switch. The three order cases and the earn
        // record case call their activities' own static starters instead, which leaves intent null
        // so nothing starts twice.
        Intent to = new Intent();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.stores_management_layout:
                to.setClass(mAct, StoresManagementActivity.class);
                intent = to;
                break;
            case R.id.stores_order_management_layout:
                // The order screen gets 0 for the management layout, 1 for the pay layout and 2
                // for the deliver layout.
                StoresOrderManagementActivity.Start(mAct, 0);
                break;
            case R.id.stores_order_pay_layout:
                StoresOrderManagementActivity.Start(mAct, 1);
                break;
            case R.id.stores_order_deliver_layout:
                StoresOrderManagementActivity.Start(mAct, 2);
                break;
            case R.id.stores_owner_sell_layout:
                to.setClass(mAct, StoresWillSellActivity.class);
                intent = to;
                break;
            case R.id.stores_training_teacher_layout:
                to.setClass(mAct, StoresTrainingTeacherActivity.class);
                intent = to;
                break;
            case R.id.online_service:
                to.setClass(mAct, MemberOnlineServiceActivity.class);
                intent = to;
                break;
            case R.id.stores_earn_layout:
                MemberEarnRecordActivity.start(mAct);
                break;
            default:
                intent = to;
                break;
        }
        if (intent != null) startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_personal_stores, container, false);
        // mAct is captured here and every callback and click handler relies on it, so none of them
        // may run before the view is created.
        mAct = getActivity();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag must be raised before Resume, or isAlive would fail and nothing would load.
        setAlive(true);
        Resume();
    }

    @Override
    public void openFlash() {
        Resume();
    }

    /**
     * Does nothing unless isAlive holds, which already requires a MainActivity, so the cast below
     * cannot fail. The login check also runs only while the fragment is visible.
     */
    public void Resume() {
        if (isAlive()) {
            ((MainActivity) mAct).setBarTextColor(isBack);
            if (isVisible()) {
                user_id = SaveDataManage.getInstance(mAct).getUserId();
                LoginManager.getInstance().isLogin(mAct, isLogin);
            }
        }
    }

    @Override
    public void initFlash() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding the tab re-runs Resume; when hidden, isVisible is false, so only the
        // bar colour is set and no login request is sent.
        super.onHiddenChanged(hidden);
        Resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbind so the listener sees the tab as inactive; any late network reply
        // is dropped by the storesName check.
        setAlive(false);
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        setAlive(false);
    }

    /*---------------------------接口设置-------------------------------*/
    AliveChangeInterface isAliveInterface;
    /**
     * Raw lifecycle flag; isAlive() adds the MainActivity and position checks on top of it.
     */
    private boolean isAlive;

    /**
     * Passes each change on to the listener registered through setIsAlive, if there is one.
     */
    public void setAlive(boolean alive) {
        isAlive = alive;
        if (isAliveInterface != null) {
            isAliveInterface.setAlive(alive);
        }
    }

    @Override
    public boolean isAlive() {
        // For example, after onResume while MainActivity is at position 1 this returns false, so
        // Resume does nothing.
        return isAlive && mAct instanceof MainActivity && ((MainActivity) mAct).position == 3;
    }

    @Override
    public void setIsAlive(AliveChangeInterface aliveInterface) {
        isAliveInterface = aliveInterface;
    }

    @Override
    public void isBlackBar(boolean isBlackBar) {
        // Only records the value; it takes effect on the next Resume that passes isAlive.
        isBack = isBlackBar;
    }

}
