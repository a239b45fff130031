/*
 * Shows a list of categories as an icon-and-title grid under a bar title, and opens the matching
 * category on tap. setView keeps the list for click lookup, builds the rows for a SimpleAdapter
 * and picks 4 or 5 columns from the item count.
 */
package com.belrotia.androidshenzan.adapter.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.CateBean;
import com.belrotia.androidshenzan.ui.main.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class BaseCateHolder extends BaseBarHolder<List<CateBean>> {
    protected GridView mGridView;


    /**
     * The list last given to setView, read by the item-click listener.
     */
    private List<CateBean> mHeadCate;//菜单点击


    @Override
    public void initView(View v) {
        super.initView(v);
        mGridView = (GridView) v.findViewById(R.id.grid_view);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The bounds check ignores taps before setView or on positions past the list.
                if (mHeadCate != null && position < mHeadCate.size()) {
                    SkipUtil.Skip(activity, mHeadCate.get(position));
                }
            }
        });
    }

    /**
     * Layout for one grid cell, whose icon and title views receive the two map keys.
     */
    public int getItemId() {
        return R.layout.tab_index_me_grid_item;
    }


    @Override
    public void setView(List<CateBean> data) {
        mHeadCate = data;
        List<HashMap<String, Object>> lstImageItem = new ArrayList<>();
        HashMap<String, Object> map;
        // data must be non-null; an empty list gives an empty grid.
        for (int iCate = 0; iCate < data.size(); iCate++) {
            map = new HashMap<>();
            map.put("itemImage", data.get(iCate).getIcon());//ICON
            map.put("itemName", data.get(iCate).getTitle());
            lstImageItem.add(map);
        }
        int subSize = lstImageItem.size();

        // Count divisible by 4 gives 4 columns (8 → 4). Otherwise 5 columns when divisible by 5 or
        // when the remainder by 5 exceeds the remainder by 4 (10 → 5, 9 → 5). Else the layout's
        // column count stays (7, 6).
        int mod4 = subSize % 4;
        if (mod4 == 0) {
            mGridView.setNumColumns(4);
        } else {
            int mod5 = subSize % 5;
            if (mod5 == 0 || mod5 > mod4) {
                mGridView.setNumColumns(5);
            }
        }

        SimpleAdapter saImageItem = new SimpleAdapter(activity, lstImageItem, getItemId(), new String[]{"itemImage", "itemName"}, new int[]{R.id.icon, R.id.title});
        mGridView.setAdapter(saImageItem);
    }


    @Override
    public int getLayoutId() {
        return R.layout.tab_index_me_grid;
    }
}
