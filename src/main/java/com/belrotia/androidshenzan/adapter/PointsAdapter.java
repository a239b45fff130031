/*
 * Reuses IndianaAdapter's text rows as is, showing one row per string in the given list.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;

import java.util.List;

/**
 * 赚取积分：与赞友夺宝同样的文字列表
 */
public class PointsAdapter extends IndianaAdapter {

    public PointsAdapter(Context mContext, List<String> listData) {
        super(mContext, listData);
    }
}
