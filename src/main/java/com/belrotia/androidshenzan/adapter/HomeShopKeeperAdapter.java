/*
 * Shows shopkeeper cards as rows, each with the card image, name and price taken from one
 * ShopKeeperListInfoBean.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 店主卡列表
 */
public class HomeShopKeeperAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<ShopKeeperListInfoBean> listData;

    public HomeShopKeeperAdapter(Context mContext, List<ShopKeeperListInfoBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the direct list indexing in getItem and getView is not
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
        // A new row gets its three views looked up once and kept in a ViewHolder tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_shopkeeper_item, parent, false);
            vh = new ViewHolder();
            vh.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ShopKeeperListInfoBean item = listData.get(position);
        // The card image address goes to the Fresco drawee, which loads it in the background.
        vh.img.setImageURI(item.getCard_img());
        vh.title.setText(item.getCard_name());
        // The price string is shown as received, with no formatting here.
        vh.price.setText(item.getCard_price());
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView title;
        TextView price;
    }
}
