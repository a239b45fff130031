/*
 * Shows a brand's hot events as image rows: each row inflates a_img_item once and loads the
 * event's image address into its drawee view.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.BrandDetailsInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 品牌热门活动
 */
public class BrandHotAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<BrandDetailsInfoBean.HotEventsBean> listData;

    public BrandHotAdapter(Context mContext, List<BrandDetailsInfoBean.HotEventsBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index the list directly,
        // are not reached.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row stores its ViewHolder as the view tag and a recycled row reads it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.a_img_item, parent, false);
            vh = new ViewHolder();
            vh.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BrandDetailsInfoBean.HotEventsBean item = listData.get(position);
        vh.img.setImageURI(item.getImg());
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView img;
    }
}
