/*
 * Lists an order's goods, showing each GoodsBean's name, shop price and quantity in an inflated
 * row. Rows are recycled through a ViewHolder kept in the row's tag. The shared vh field points
 * only at the row currently being bound.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.StoresOrderInfoBean;

import java.util.List;

public class StoresOrderDetailsAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<StoresOrderInfoBean.GoodsBean> listDate;
    protected ViewHolder vh;

    public StoresOrderDetailsAdapter(Context context, List<StoresOrderInfoBean.GoodsBean> goods){
        this.mContext=context;
        this.listDate=goods;
    }

    @Override
    public int getCount() {
        return listDate.size();
    }

    @Override
    public Object getItem(int position) {
        return listDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
          // Inflating against the parent with attachToRoot false keeps the item's layout
          // parameters while leaving attachment to the list.
          convertView=LayoutInflater.from(mContext).inflate(R.layout.stores_order_details_goods_item,parent,false);
            vh=new ViewHolder();
            vh.goodsName= (TextView) convertView.findViewById(R.id.stores_order_details_goods_item_name);
            vh.goodsCount= (TextView) convertView.findViewById(R.id.stores_order_details_goods_item_count);
            vh.goodsImg= (ImageView) convertView.findViewById(R.id.stores_order_details_goods_item_img);
            vh.goodsPrice= (TextView) convertView.findViewById(R.id.stores_order_details_goods_item_price);
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        vh.goodsName.setText(listDate.get(position).getGoods_name());
        vh.goodsPrice.setText(listDate.get(position).getShop_price());
        // Concatenation turns the quantity into a String, so setText shows it as text whatever its
        // numeric type.
        vh.goodsCount.setText(listDate.get(position).getGoods_number()+"");
        return convertView;
    }

    protected class ViewHolder {
        TextView goodsName;
        ImageView goodsImg;
        TextView goodsPrice;
        TextView goodsCount;
    }
}
