/*
 * A FragmentPagerAdapter base that adds nothing; subclasses supply the page count and fragments.
 */
package com.belrotia.androidshenzan.widgets.scroll;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 拖动详情页里用的 Fragment 分页适配器
 */
public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
