/*
 * Reuses MyMatterIMGAdapter unchanged, so each string is shown as one image loaded from that
 * address.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;

import java.util.List;

/**
 * 平台素材图片：与我的素材同样的图片列表
 */
public class SZanMatterIMGAdapter extends MyMatterIMGAdapter {

    public SZanMatterIMGAdapter(Context mContext, List<String> listData) {
        super(mContext, listData);
    }
}
