/*
 * Hosts a two-tab authentication screen, with the real-name page at index 0 and the bank page at
 * index 1, in a ViewPager tied to a TabLayout. The starting tab comes from the "page" extra that
 * hasIntent reads, and initView applies it as its last step. Fragments call back through
 * AuthenticationInterface.toPage, which switches tabs and, for index 1, asks the bank fragment to
 * refresh via FlashRealName.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AuthenticationFragmentPagerAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberAuthenticationActivity extends BaseBarActivity implements AuthenticationInterface{
    protected Unbinder unbinder;
    @BindView(R.id.authentication_tab_layout)
    protected TabLayout authTabLayout;
    @BindView(R.id.authentication_viewpager)
    protected ViewPager authViewPager;
    BankAuthenticationFragment bankAuthenticationFragment;
    private int page; //跳转to第几页


    /**
     * Opens this screen on the bank tab by passing page 1.
     */
    public static void toBank(Activity activity){
        Intent intent = new Intent(activity,MemberAuthenticationActivity.class);
        intent.putExtra("page",1);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_authentication_activity);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Defaults to 0, the real-name tab, when the extra is absent.
        page = intent.getIntExtra("page",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide is anchored to the second tab's view. The tab layout's first child is cast to
        // a ViewGroup and its child at index 1 is taken, so this depends on that structure and on
        // two tabs existing. The page callback does nothing.
        GuideDataManage.getInstance().GuideMemberAuthentication(mGuide,this,
                ((ViewGroup)authTabLayout.getChildAt(0)).getChildAt(1),
                new GuideDataManage.GuideViewInterface() {
                    @Override
                    public void onGuide(String page) {
                    }
                });
    }




    protected void initView(){
        setTitle("我的认证");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RealNameAuthenticationFragment());
        // Kept in a field so toPage can call the bank fragment directly.
        bankAuthenticationFragment = new BankAuthenticationFragment();
        fragmentList.add(bankAuthenticationFragment);
         AuthenticationFragmentPagerAdapter fragmentPagerAdapter = new AuthenticationFragmentPagerAdapter(
                 getSupportFragmentManager(),fragmentList);
         authViewPager.setAdapter(fragmentPagerAdapter);

         authTabLayout.setupWithViewPager(authViewPager);
         authViewPager.setCurrentItem(page);

    }


    @Override
    public void toPage(int page) {
        // Switches only when page is non-negative and below the pager's current child view count.
        // The bank fragment is still refreshed for page 1 even when the switch is skipped.
        if (page>-1&&page<authViewPager.getChildCount()) {
            authViewPager.setCurrentItem(page);
        }
        if(page==1){
            bankAuthenticationFragment.FlashRealName();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }
}
