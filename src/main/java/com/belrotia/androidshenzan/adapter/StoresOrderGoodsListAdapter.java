/*
 * Lists an order's goods with a thumbnail, name, price and quantity per row. The list given to the
 * constructor is used as is. setListData can replace it later, substituting an empty list for
 * null, and then asks the list to rebind. getView reuses rows through a ViewHolder held in the
 * row's tag and loads each thumbnail into a SimpleDraweeView from the bean's URI string.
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
import com.belrotia.androidshenzan.manage.bean.StoresOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StoresOrderGoodsListAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<StoresOrderInfoBean.GoodsBean> listData;
    protected ViewHolder vh;

    /**
     * A null list becomes a new empty list, so getCount returns 0 instead of failing.
     * notifyDataSetChanged then redraws with the new contents.
     */
    public void setListData(List<StoresOrderInfoBean.GoodsBean> listData) {
        if(listData!=null){
            this.listData = listData;
        }else{
            this.listData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public StoresOrderGoodsListAdapter(Context c, List<StoresOrderInfoBean.GoodsBean> list){
        this.mContext=c;
        this.listData=list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stores_order_goods_list_item, parent, false);
            vh = new ViewHolder();
            vh.goodsImg = (SimpleDraweeView) convertView.findViewById(R.id.stores_order_goodslist_goodsimg);
            vh.goodsName = (TextView) convertView.findViewById(R.id.stores_order_goodslist_goodsname);
            vh.goodsSprec = (TextView) convertView.findViewById(R.id.stores_order_goodslist_goods_price);
            vh.goodsNumber = (TextView) convertView.findViewById(R.id.stores_order_goodslist_count);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.goodsName.setText(listData.get(position).getGoods_name());
        vh.goodsSprec.setText(listData.get(position).getShop_price());
        // Prefixing with "" makes the quantity a String, so setText shows it as text.
        vh.goodsNumber.setText(""+listData.get(position).getGoods_number());
        // Called on every bind, so a recycled row is given the current item's thumbnail URI rather
        // than keeping the previous one.
        vh.goodsImg.setImageURI(listData.get(position).getGoods_thumb());

        return convertView;

    }

    protected class ViewHolder {
        SimpleDraweeView goodsImg;
        TextView goodsName;
        TextView goodsSprec;
        TextView goodsNumber;
    }
}
