/*
 * Binds one line per ordered item inside a confirm-order goods group, showing the thumbnail, name,
 * attribute text, price and quantity. The group adapter creates it for each row, with that group's
 * goods list as its data.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;

import java.util.List;

public class ComfirmOrderGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsOrderGoodListBean.GoodsListBean> listData;
    private ViewHolder vh;

    public ComfirmOrderGoodsAdapter(Context mContext, List<GoodsOrderGoodListBean.GoodsListBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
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
        // Views are looked up once per inflated row and kept in the tag; the shared vh field then
        // points at the holder of the row being bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_goods_item, parent, false);
            vh = new ViewHolder();
            vh.goodsImg = (SimpleDraweeView) convertView.findViewById(R.id.order_goods_item_goods_img);
            vh.goodsName = (TextView) convertView.findViewById(R.id.order_goods_item_goods_name);
            vh.goodsAttr = (TextView) convertView.findViewById(R.id.order_goods_item_goods_attr);
            vh.goodsPrice = (TextView) convertView.findViewById(R.id.order_goods_item_goods_price);
            vh.goodsCount = (TextView) convertView.findViewById(R.id.order_goods_item_goods_count);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.goodsName.setText(listData.get(position).getGoods_name());
        String goodAttr = listData.get(position).getGoods_attr();
        // Null or empty attribute text is set as it is; otherwise each literal
        // two-backslash-plus-n sequence in the text is replaced by a space.
        if(!TextUtils.isEmpty(goodAttr)){
            goodAttr = goodAttr.replace("\\\\n"," ");
        }
        vh.goodsAttr.setText(goodAttr);
        // The price string is shown without formatting, while the count gets an X prefix, so a
        // quantity of 3 reads "X3".
        vh.goodsPrice.setText(listData.get(position).getGoods_price());
        vh.goodsCount.setText("X" + listData.get(position).getGoods_number());
        // The thumbnail address is handed to the Drawee view, which loads the image itself.
        vh.goodsImg.setImageURI(listData.get(position).getGoods_thumb());
        return convertView;
    }

    protected class ViewHolder {
        SimpleDraweeView goodsImg;
        TextView goodsName;
        TextView goodsAttr;
        TextView goodsPrice;
        TextView goodsCount;
    }

}
