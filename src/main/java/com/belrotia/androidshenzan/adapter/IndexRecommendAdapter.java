/*
 * Serves one IndexRecommendFragment per category page and caches the fragments in a list indexed
 * by page position. notifyData replaces the categories and empties the cache. getItem then reuses
 * a cached fragment after refreshing it, or builds the missing ones. Because getItemPosition
 * always returns POSITION_NONE, the pager rebuilds its pages on each notify. The deprecated
 * setters push the search text, category id and type into every cached fragment.
 */
package com.belrotia.androidshenzan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.ui.main.fragment.IndexRecommendFragment;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.widgets.scroll.DragDetailFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexRecommendAdapter extends DragDetailFragmentPagerAdapter {

    private String searchText;
    private String cat_id;
    private int cate_type = 0;
    private ArrayList<IndexRecommendFragment> fragments = new ArrayList<>();
    private final ArrayList<ClassificationTopInfoBean> data;

    {
        data = new ArrayList<>();
    }

    public IndexRecommendAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * list must not be null. Cached fragments are dropped, so after new data each position gets a
     * fragment built for its new category.
     */
    public void notifyData(List<ClassificationTopInfoBean> list){
        data.clear();
        data.addAll(list);
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ClassificationTopInfoBean bean = data.get(position);
        IndexRecommendFragment fragment = null;
        if(position<fragments.size()){
            fragment = fragments.get(position);
            if(fragment!=null){
                // A reused fragment is told to refresh its data through FlashDate before it is
                // returned.
                fragment.FlashDate();
            }
        }else{
            // Fill the cache up to this position; category 319 always uses cate type 1
            for (int i = fragments.size(); i < position; i++) {
                ClassificationTopInfoBean fill = data.get(i);
                fragments.add(IndexRecommendFragment.newInstance(i, fill.getKeywords(), fill.getCat_id(), StringUtil.getInt(fill.getCat_id()) == 319 ? 1 : cate_type, fill.getSort_order()));
            }
        }
        // Example: with two cached fragments and position 4, the loop above adds slots 2 and 3,
        // and this adds slot 4, so index and position stay equal.
        if(fragment==null){
            fragment = IndexRecommendFragment.newInstance(position, bean.getKeywords(), bean.getCat_id(), StringUtil.getInt(bean.getCat_id()) == 319 ? 1 :
                    cate_type, bean.getSort_order());
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the category list, so it is 0 before notifyData is first called.
        return AdapterUtils.getListSize(data);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getCat_name();
    }

    @Deprecated
    public void setSearchText(String searchText) {
        this.searchText = searchText;

        notifyData();
    }

    @Deprecated
    public void setCatId(String cat_id) {
        this.cat_id = cat_id;

        notifyData();
    }


    @Deprecated
    public void setCateType(int cate_type) {
        this.cate_type = cate_type;

        notifyData();
    }

    private int sort;
    public void setSort(int sort) {
        this.sort = sort;
    }

    @Deprecated
    private void notifyData() {
        for (IndexRecommendFragment fragment : fragments) {
            // Each cached fragment gets the current search text, category id and cate type before
            // the pager is notified.
            fragment.setDate(searchText, cat_id, cate_type);
        }
        notifyDataSetChanged();
    }

    // Always report pages as changed so the pager rebuilds them on data updates
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
