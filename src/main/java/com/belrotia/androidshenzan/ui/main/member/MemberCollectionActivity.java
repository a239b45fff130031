/*
 * Shows the member's favourites in four tabs (goods, brands, articles, footprints), each a
 * fragment in a `ViewPager` linked to a `TabLayout`. The `start` overloads let a caller pick the
 * opening tab through the `page` extra. `hasIntent` reads that extra into `page`, and `initView`
 * then selects that tab.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.fragment.CollectionArticleFragment;
import com.belrotia.androidshenzan.ui.main.fragment.CollectionBrandFragment;
import com.belrotia.androidshenzan.ui.main.fragment.CollectionGoodsFragment;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心我的收藏
 */

public class MemberCollectionActivity extends NewBaseBarActivity {
    @BindView(R.id.collection_tablayout)
    protected TabLayout colTabLayout;
    @BindView(R.id.collection_viewpager)
    protected ViewPager colViewPager;
    protected Unbinder unbinder;

    /**
     * Tab titles, matched by index to `fragmentList` in `initView`.
     */
    private String[] mTitle = {"商品", "品牌", "文章", "足迹"};
    int page;

    public static void start(Activity activity) {
        MemberCollectionActivity.start(activity, 0);
    }

    public static void start(Activity activity, int page) {
        Intent intent = new Intent(activity, MemberCollectionActivity.class);
        // Page 0 is the default tab, so no extra is added for it; `hasIntent` reads a missing
        // extra as 0.
        if (page > 0) {
            intent.putExtra("page", page);
        }
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Must run before `initView`, otherwise the initial tab is never applied.
        page = intent.getIntExtra("page", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_collection_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("我的收藏");

        //初始化各fragment
        final List<Fragment> fragmentList = new ArrayList<>();
        // The argument passed to each `newInstance` matches its tab position plus one; the
        // footprints tab reuses the goods fragment with argument 4.
        fragmentList.add(CollectionGoodsFragment.newInstance(1));
        fragmentList.add(CollectionBrandFragment.newInstance(2));
        fragmentList.add(CollectionArticleFragment.newInstance(3));
        fragmentList.add(CollectionGoodsFragment.newInstance(4));
        //适配器
        colViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Uses the smaller of the title and fragment counts, so `getItem` and
                // `getPageTitle` never index past either array.
                return mTitle.length > fragmentList.size() ? fragmentList.size() : mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        });
        colTabLayout.setupWithViewPager(colViewPager);
        // Runs after `setupWithViewPager`, so the tab strip follows the selected page.
        if (page > 0) {
            colViewPager.setCurrentItem(page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
