/*
 * Lists the goods in one order, one row each with thumbnail, name, price and quantity. getView
 * reuses a ViewHolder stored in the row's tag and rebinds every field on each call. setListData
 * swaps in a new list and refreshes.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.OrderListInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单点击之后出现的各个商品
 */
public class OrderGoodsListAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<OrderListInfoBean.GoodsBean> listData;

    public OrderGoodsListAdapter(Context context, List<OrderListInfoBean.GoodsBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }
    public void setListData(List<OrderListInfoBean.GoodsBean> list){
        // A null list becomes an empty one, so getCount returns 0 and no row is asked for.
        if (list != null)
            this.listData = list;
        else
            this.listData = new ArrayList<>();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared holder field that each getView call reassigns, so it holds only the views of the row
     * bound last.
     */
    protected ViewHolder vh;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListInfoBean.GoodsBean item = listData.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_order_item_goods_listview, parent, false);
            vh = new ViewHolder();
            vh.goodsImg = (SimpleDraweeView) convertView.findViewById(R.id.order_item_listview_goodsimg);

            vh.goodsName = (TextView) convertView.findViewById(R.id.order_item_listview_goods_name);
            // goodsSprec holds the price view and is filled with the shop price.
            vh.goodsSprec = (TextView) convertView.findViewById(R.id.order_item_listview_goods_price);
            vh.goodsNumber = (TextView) convertView.findViewById(R.id.order_item_listview_goods_number);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.goodsName.setText(item.getGoods_name());
        vh.goodsSprec.setText(item.getShop_price());
        // The quantity is turned into text by concatenation, because setText with an int would
        // look it up as a string resource id.
        vh.goodsNumber.setText(item.getGoods_number() + "");
        vh.goodsImg.setImageURI(item.getGoods_thumb());
        return convertView;
    }

    protected class ViewHolder {
        SimpleDraweeView goodsImg;
        TextView goodsName;
        TextView goodsSprec;
        TextView goodsNumber;
    }
}
