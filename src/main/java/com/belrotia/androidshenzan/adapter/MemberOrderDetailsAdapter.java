/*
 * Lists the goods of one order, one member_order_details_goods_item row per GoodsBean, reusing
 * rows through a ViewHolder stored as the view's tag. Name, price, count and thumbnail are rebound
 * from the list on every getView call, so a recycled row never keeps the previous item's values.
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
import com.belrotia.androidshenzan.manage.bean.OrderDetailsBean;

import java.util.List;

public class MemberOrderDetailsAdapter extends BaseAdapter {

	/**
	 * Only holds the holder from the most recent getView call; it is overwritten each time and
	 * does not identify any particular row.
	 */
	protected ViewHolder vh;		//item中的所有控件
	/**
	 * Kept by reference; getCount, getItem and getView read it directly.
	 */
	protected List<OrderDetailsBean.GoodsBean> listDate;
	protected Context mContext;		//上下文

	public MemberOrderDetailsAdapter(Context context, List<OrderDetailsBean.GoodsBean> listDate) {
		this.mContext = context;
		this.listDate = listDate;
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

	@Override
	public Object getItem(int i) {
		return listDate.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view == null){
			view =  LayoutInflater.from(mContext).inflate(R.layout.member_order_details_goods_item, viewGroup, false);
			vh = new ViewHolder();
			vh.goodsName = (TextView)view.findViewById(R.id.member_order_details_goods_item_name);
			vh.goodsCount = (TextView)view.findViewById(R.id.member_order_details_goods_item_count);
			vh.goodsImg = (SimpleDraweeView)view.findViewById(R.id.member_order_details_goods_item_img);
			vh.goodsPrice = (TextView)view.findViewById(R.id.member_order_details_goods_item_price);

			view.setTag(vh);
		}else {
			vh = (ViewHolder)view.getTag();
		}
		//关联数据和界面控件对应关系
		vh.goodsName.setText(listDate.get(i).getGoods_name());
		vh.goodsPrice.setText(listDate.get(i).getShop_price());
		// The count is formatted as a decimal string, e.g. 3 becomes "3".
		vh.goodsCount.setText(String.format("%d",listDate.get(i).getGoods_number()));
		vh.goodsImg.setImageURI(listDate.get(i).getGoods_thumb());
		return view;
	}

	protected class ViewHolder {
		TextView goodsName;
		TextView goodsCount;
		TextView goodsPrice;
		SimpleDraweeView goodsImg;
	}

}
