/*
 * Shows the goods info page: a looping image banner on top, then a two-tab pager holding a web
 * description page and a spec page, all inside a SlideDetailsLayouts that can slide a details
 * panel open. onCreateView binds the views with ButterKnife, then builds the pager and banner and
 * wires the listeners. onResume and onPause start and stop the banner's auto-turning. A pull-up
 * row opens the panel and the floating button scrolls back and closes it. The panel's status
 * callback shows or hides that button and toggles scrolling on the hosting GoodsDetailActivity's
 * vp_content.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.widgets.NetworkImageHolderView;
import com.belrotia.androidshenzan.widgets.SlideDetailsLayouts;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsInfoFragment extends Fragment implements View.OnClickListener, SlideDetailsLayouts.OnSlideDetailsListener {

    @BindView(R.id.goods_details_floating_btn)
    FloatingActionButton fab_up_slide;
    @BindView(R.id.sv_goods_info)
    ScrollView sv_goods_info;
    @BindView(R.id.goods_details_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.goods_details_viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_pull_up)
    LinearLayout pu_pull;
    @BindView(R.id.sv_switch)
    SlideDetailsLayouts sv_switch;
    @BindView(R.id.top_vp_goods_info_img)
    protected ConvenientBanner topVPImg;

    /**
     * Pages in tab order, because the adapter takes items from this list and titles from mTitle:
     * index 0 must match mTitle[0] and index 1 must match mTitle[1].
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Its length sets the adapter's page count, so it must not exceed fragmentList's size or
     * getItem goes out of range.
     */
    private String[] mTitle = {"商品介绍", "产品规格"};
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    GoodsDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailActivity or this cast throws ClassCastException;
        // onStatucChanged later reaches into it.
        activity  = (GoodsDetailActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info, container, false);
        // Binding must come before initView and initListener, which both use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.goods_case_toolbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void initView() {
        setDetailData();
        setLoopView();
        // Hidden at first; onStatucChanged shows it only while the details panel is open.
        fab_up_slide.hide();
        // The first drawable is the dot for unselected pages, the second the dot for the selected
        // page.
        topVPImg.setPageIndicator(new int[]{R.drawable.shape_goods_details_top_index_normal, R.drawable.shape_goods_details_top_index_select});
        topVPImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    public void initListener() {
        pu_pull.setOnClickListener(this);
        fab_up_slide.setOnClickListener(this);
        sv_switch.setOnSlideDetailsListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 4000 ms while the fragment is in the foreground.
        topVPImg.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the fragment is not in the foreground.
        topVPImg.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    // 加载数据
    public void setDetailData() {
        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });
        // Creates one tab per page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setLoopView() {
        List<String> imgUrls = new ArrayList<>();
        // Fills the banner with four pages that all show the same image.
        for (int i = 0; i < 4; i++) {
            imgUrls.add("http://203.0.113.140/data/api/home/carousel_01.png");
        }
        topVPImg.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imgUrls);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pull_up:
                sv_switch.smoothOpen(true);
                break;
            case R.id.goods_details_floating_btn:
                //悬浮按钮  监听
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
                break;
        }
    }

    /**
     * 下拉详情 状态显示
     */
    @Override
    public void onStatucChanged(SlideDetailsLayouts.Status status) {
        if (status == SlideDetailsLayouts.Status.OPEN) {
            //开启
            fab_up_slide.show();
            // While the panel is open the host's vp_content gets setNoScroll(true); any other
            // status sets it back to false.
            activity.vp_content.setNoScroll(true);
        } else {
            fab_up_slide.hide();
            activity.vp_content.setNoScroll(false);
        }
    }
}
