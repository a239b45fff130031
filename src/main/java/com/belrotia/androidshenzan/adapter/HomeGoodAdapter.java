/*
 * Binds the home page goods rows, each with a square product image, the name and shop price, and a
 * buy icon. Tapping the icon passes that row's goods bean to the BuyClick callback. The list is
 * read directly, so the caller's changes show after notifyDataSetChanged.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.click.BuyClick;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

import java.util.List;

public class HomeGoodAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<GoodInfoBean> listData;
    protected ViewHolder vh;
    protected BuyClick buyClick;
    
    public HomeGoodAdapter(Context mContext, List<GoodInfoBean> listData,BuyClick buyClick) {
	this.mContext = mContext;
	this.listData = listData;
	this.buyClick = buyClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
 	// Child views are found once per inflated row and cached in the tag; vh is reassigned on every
 	// call to the holder of the row being bound.
 	if(convertView == null){
 	    convertView = LayoutInflater.from(mContext).inflate(R.layout.home_global_list_item, parent, false);
 	    vh = new ViewHolder();
 	    vh.goodsImg = (SimpleDraweeView)convertView.findViewById(R.id.home_global_list_item_goods_img);
 	    vh.goodsName = (TextView)convertView.findViewById(R.id.home_global_list_item_goods_name);
 	    vh.goodsPrice = (TextView)convertView.findViewById(R.id.home_global_list_item_goods_price);
 	    vh.goodsBuy = (ImageView)convertView.findViewById(R.id.home_global_list_item_goods_buy);
 	    convertView.setTag(vh);
 	}else{
 	    vh = (ViewHolder)convertView.getTag();
 	}
 	vh.goodsImg.setImageURI(listData.get(position).getGoods_img());
 	// An aspect ratio of 1 makes the image as tall as it is wide.
 	vh.goodsImg.setAspectRatio(1f);
 	vh.goodsName.setText(listData.get(position).getGoods_name());
 	vh.goodsPrice.setText(listData.get(position).getShop_price());
 	// A new listener is set on every bind and captures the current position, so a recycled view
 	// reports the goods now shown and not those of an earlier row.
 	vh.goodsBuy.setOnClickListener(new View.OnClickListener() {
	    
	    @Override
	    public void onClick(View v) {
		buyClick.onClick(v, listData.get(position));
	    }
	});
	return convertView;
    }

    private class ViewHolder{
	protected SimpleDraweeView goodsImg;
	protected TextView goodsName;
	protected TextView goodsPrice;
	protected ImageView goodsBuy;
    }

}
