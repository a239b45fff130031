/*
 * A list scroll listener that shows the top ad only while the list rests at its very top. It
 * passes every scroll on to a TopAlphaChange, which fades in the search bar's background over the
 * first row.
 */
package com.belrotia.androidshenzan.widgets.help;

import android.view.View;
import android.widget.AbsListView;

/**
 * 首页列表：停在顶部时显示顶部广告，滚动后收起广告，搜索栏背景随滚动变为不透明
 */
public class IndexTopListener implements AbsListView.OnScrollListener {
    private final View topAd;
    private final TopAlphaChange searchBarAlpha;

    public IndexTopListener(View topAd, View searchBar) {
        this.topAd = topAd;
        this.searchBarAlpha = new TopAlphaChange(searchBar);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // At the top means row 0 is first and its top edge is not above the list; an empty list
        // also counts as at the top.
        boolean atTop = firstVisibleItem == 0 && (first == null || first.getTop() >= 0);
        topAd.setVisibility(atTop ? View.VISIBLE : View.GONE);
        searchBarAlpha.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
