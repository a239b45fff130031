/*
 * Shows plain strings as text rows, one per entry; PointsAdapter reuses it unchanged.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

import java.util.List;

/**
 * 赞友夺宝
 */
public class IndianaAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<String> listData;

    public IndianaAdapter(Context mContext, List<String> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index it directly, are not
        // reached.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates a_list_text_item only for new rows and keeps the looked-up text view as the tag
        // for recycled ones.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.a_list_text_item, parent, false);
            vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String item = listData.get(position);
        // Each string is shown as is; ids from getItemId are just positions.
        vh.text.setText(item);
        return convertView;
    }

    class ViewHolder {
        TextView text;
    }
}
