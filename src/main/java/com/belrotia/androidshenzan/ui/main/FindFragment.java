/*
 * Drives a tab screen: it inflates one layout, binds its views with ButterKnife and turns taps on
 * its entries into activity launches. Entries that need an account store a code in Click_Tag and
 * run the login check; the success callback then reads that code to pick the target. Each resume
 * while MainActivity's position is 2 requests personal info. The result, handled in hasInfo, shows
 * or hides the business section by user rank. The first such resume also starts a guide anchored
 * on the scan entry.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.chat.MyFriendMainActivity;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MeBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.ui.main.found.BroadCircleActivity;
import com.belrotia.androidshenzan.ui.main.found.CoopBusinessActivity;
import com.belrotia.androidshenzan.ui.main.found.FoundNearlyShopActivity;
import com.belrotia.androidshenzan.ui.main.found.FoundShareWifiActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsActivity;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresWillSellActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

public class FindFragment extends Fragment implements PageFlashInterface, PersonalInfoManager.PersonalInfoInterface {
    @BindView(R.id.tab_find_scan_layout)
    protected View scan;
    @BindView(R.id.business)
    public View BusinessALL;
    @BindView(R.id.tab_find_coop_business)
    public View Business;

    protected Unbinder unbinder;
    protected Activity mAct;

    @OnClick({R.id.tab_find_shop_layout, R.id.tab_find_brand_layout, R.id.tab_find_news_layout, R.id.tab_find_functiondevelop_layout, R.id.tab_find_coop_business, R.id.tab_find_trend})
    protected void LayoutClick(View view) {
        // Ids the chain does not match, tab_find_functiondevelop_layout and tab_find_trend, fall
        // through to FuctionDevelopmentActivity.
        Intent intent = view.getId() == R.id.tab_find_shop_layout ? new Intent(mAct, FoundNearlyShopActivity.class) :
                view.getId() == R.id.tab_find_brand_layout ? new Intent(mAct, BroadCircleActivity.class) :
                        view.getId() == R.id.tab_find_news_layout ? new Intent(mAct, NewsActivity.class) :
                                view.getId() == R.id.tab_find_coop_business?new Intent(mAct, CoopBusinessActivity.class):
                                new Intent(mAct, FuctionDevelopmentActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.tab_find_jifen_layout, R.id.tab_find_pengyou_layout, R.id.tab_find_tel_layout})
    protected void LayoutClicky(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tab_find_jifen_layout:
                HomePageDataManager.toPrize(mAct);
                break;
            case R.id.tab_find_pengyou_layout:
                intent.setClass(getActivity(), MyFriendMainActivity.class);
                startActivity(intent);
                break;
            case R.id.tab_find_tel_layout://智能电话页
                intent.setClass(getActivity(), FuctionDevelopmentActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.tab_find_will_sell_layout, R.id.tab_find_wifi_layout, R.id.tab_find_scan_layout, R.id.tab_find_glod_layout})
    protected void LayoutCLickL(View view) {
        Intent intent = new Intent();
        switch (view.getId()
                ) {
            case R.id.tab_find_scan_layout:
                // The tag must be set before isLogin, because the success callback reads Click_Tag
                // to choose the target: 1 is scan, 2 is will-sell and 3 is wifi.
                Click_Tag = 1;
                isLogin();
                break;
            case R.id.tab_find_will_sell_layout:
                Click_Tag = 2;

                isLogin();
                break;
            case R.id.tab_find_glod_layout:
                //黄金交易页
                HomeIntegralMallActivity.Start(mAct, 2);
                break;
            case R.id.tab_find_wifi_layout:
                Click_Tag = 3;
                isLogin();
                break;
        }
    }

    /**
     * 是否登录
     */
    public void isLogin() {
        // Success picks its target from Click_Tag as it stands when the callback runs. A tag of 0,
        // before any guarded tap, matches no branch and does nothing. On failure the error text is
        // shown as a short toast.
        LoginManager.getInstance().isLogin(mAct, new LoginManager.isLoginInterface() {
            @Override
            public void Success() {
                if (Click_Tag == 1) {
                    // For tag 1 no activity is started here; the step is handed to
                    // PersonalInfoManager.PayPswToScan with the activity.
                    PersonalInfoManager.getInstance().PayPswToScan(mAct);
                } else if (Click_Tag == 2) {
                    Intent intent = new Intent(mAct, StoresWillSellActivity.class);
                    startActivity(intent);
                } else if (Click_Tag == 3) {//share wifi
                    Intent intent = new Intent(mAct, FoundShareWifiActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void Err(String err) {
                ToastUtil.ShowShort(mAct, err);
            }
        });
    }

    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated and bound only
     * once per fragment instance.
     */
    View view;
    /**
     * 0 until the guide has been started, then 1. Because it lives on the instance, the guide runs
     * at most once per fragment object.
     */
    public int first;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the same view is returned, and binding and mAct are not redone.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_find, container,
                    false);
            unbinder = ButterKnife.bind(this, view);
            // Click handlers and openFlash use mAct, so they depend on this having run. Before
            // then mAct is null, openFlash's instanceof check fails, and it skips all work.
            mAct = getActivity();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; openFlash itself filters by the host's tab position.
        openFlash();
    }

    @Override
    public void initFlash() {

    }

    /**
     * Shared between the click handlers and the login callback; it stays 0 until a guarded entry
     * is tapped.
     */
    protected int Click_Tag;

    @Override
    public void openFlash() {
        // Does anything only when hosted by MainActivity with its position field at 2; otherwise
        // resuming has no effect.
        if (mAct instanceof MainActivity && ((MainActivity) mAct).position == 2) {
            ((MainActivity) mAct).setBarTextColor(true);
            // The result comes back to this fragment's hasInfo.
            PersonalInfoManager.getInstance().getPersonalInfo(this, false);
            if (first == 0) {
                // The guide is anchored on the scan view; when it reports back, control passes to
                // MainActivity.toGuide.
                GuideDataManage.getInstance().GuideFind(mAct, scan, new GuideDataManage.GuideViewInterface() {
                    @Override
                    public void onGuide(String err) {
                        ((MainActivity) mAct).toGuide();
                    }
                });
                // Set once the guide is started, not when it finishes, so a later resume never
                // starts it again.
                first = 1;
            }
        }
    }

    @Override
    public void hasInfo(String err, BaseBean<MeNewBean> bean) {
        // Stays empty unless the response has code 1000 and non-null data.
        String string = "";
        if (bean != null) {
            if (bean.getCode() == 1000) {
                MeBean data = bean.getData();
                if (data != null) {
                    String user_rank = data.getUserInfo().getUser_rank();
                    string = user_rank;
                }
            }
        }
        // StringUtil.getDouble turns the rank string into a number. At 105 or more the business
        // section is shown, otherwise it is hidden; for example, "105" shows it and "104" hides
        // it.
        BusinessALL.setVisibility(StringUtil.getDouble(string) >= 105.0 ? View.VISIBLE : View.GONE);
    }
}
