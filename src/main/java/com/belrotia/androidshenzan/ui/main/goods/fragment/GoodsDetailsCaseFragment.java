/*
 * Hosts two swipeable material lists for one goods id under a tab strip, with an options menu for
 * posting new material. newInstance stores the id in the arguments, and onCreate reads it and
 * turns on the menu. onCreateView binds the views and builds the pager, whose pages and titles
 * come from fragmentList and mTitle. onDestroyView releases the bindings.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsReleaseCaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsCaseFragment extends Fragment {

    protected Unbinder unbinder;

    protected Activity mAct;

    private static final String GOODS_ID = "GOODS_ID";
    private static final String GOODS_NAME = "GOODS_NAME";

    @BindView(R.id.goods_case_tab_layout)
    protected TabLayout caseTabLayout;
    @BindView(R.id.goods_case_viewpager)
    protected ViewPager caseViewPager;

    /**
     * The tab titles; the array length sets the page count, so it must match the number of
     * fragments that initView adds.
     */
    private String[] mTitle = {"深赞素材", "我的素材"};

    /**
     * onCreate reads the id back from the arguments, so the fragment has to be created here and
     * not through the constructor.
     */
    public static GoodsDetailsCaseFragment newInstance(String goodsID){
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_ID,goodsID);
        GoodsDetailsCaseFragment fragment = new GoodsDetailsCaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String goodsID;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsID = getArguments().getString(GOODS_ID);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_details_case_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Kept as the Context for the Intent built in onOptionsItemSelected.
        mAct = getActivity();
        initView();
        return view;
    }

    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<>();

        // The order here must match mTitle: position 0 is the first title and position 1 the
        // second.
        fragmentList.add(SZanMatterFragment.newInstance(goodsID));
        fragmentList.add(MyMatterFragment.newInstance(goodsID));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        caseViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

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

        // The tab strip builds one tab per page, labelled by getPageTitle.
        caseTabLayout.setupWithViewPager(caseViewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views because the fragment can outlive its view hierarchy.
        unbinder.unbind();
    }


    // toolbar相关
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Assumes the menu resource has at least one item; the first item's icon gets the tint.
        inflater.inflate(R.menu.goods_case_toolbar_menu, menu);
        //加工icon的颜色
        Drawable drawable = menu.getItem(0).getIcon();
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // users of the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, 0xE04974E5);
        menu.getItem(0).setIcon(drawable);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes the current goods id under the GOODS_ID key to the release screen. True is
        // returned for every item, so each selection counts as handled here.
        if (item.getItemId() == R.id.action_release){
            Intent goodsCaseIntent = new Intent(mAct, GoodsReleaseCaseActivity.class);
            goodsCaseIntent.putExtra(GOODS_ID,goodsID);
            startActivity(goodsCaseIntent);
        }
        return true;
    }
}
