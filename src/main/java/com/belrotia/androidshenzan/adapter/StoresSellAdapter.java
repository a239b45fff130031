/*
 * Backs a ListView of goods rows, each showing name, price, stock number and image, plus a toggle
 * button whose icon follows the good's d_status flag. getView inflates or recycles a row, binds
 * the current GoodsBean and attaches fresh listeners. The button flips d_status on the bean,
 * reports it through the SellClick callback and redraws the list. Tapping the row opens
 * GoodsDetailActivity for that good's id. changeData swaps contents in place, so the list handed
 * to the constructor stays the one being shown.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.WillSellGoodsBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.List;

public class StoresSellAdapter extends BaseAdapter {

    private Activity mContext;
    private List<WillSellGoodsBean.GoodsBean> listData;

    private ViewHolder vh;

    private SellClick sellclick;

    /**
     * Empties and refills the same list object instead of replacing the reference, and a null
     * argument leaves it empty; notifyDataSetChanged then makes the ListView call getView again
     * for the visible rows.
     */
    public void changeData(List<WillSellGoodsBean.GoodsBean> datas) {
        this.listData.clear();
        if (datas != null) this.listData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked button and its bean after d_status has already been flipped, so the
     * callback sees the new value.
     */
    public interface SellClick {
        void sellClick(View item, WillSellGoodsBean.GoodsBean goodsBean);
    }

    public StoresSellAdapter(Activity context, List<WillSellGoodsBean.GoodsBean> listData, SellClick onItemClick) {
        this.mContext = context;
        this.listData = listData;
        this.sellclick = onItemClick;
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
        // Ids are plain positions, so they shift whenever changeData replaces the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its ViewHolder as its tag, which skips the findViewById
        // lookups; only a newly inflated row builds one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stores_will_sell_listview_item, parent, false);

            vh = new ViewHolder();
            vh.title = (TextView) convertView.findViewById(R.id.stores_will_sell_listview_item_title);
            vh.price = (TextView) convertView.findViewById(R.id.stores_will_sell_listview_item_price);
            vh.earn = (TextView) convertView.findViewById(R.id.stores_will_sell_listview_item_earn);
            vh.number = (TextView) convertView.findViewById(R.id.stores_will_sell_listview_item_number);
            vh.shelves = (TextView) convertView.findViewById(R.id.stores_will_sell_listview_item_shelves);
            vh.leftBtn = (ImageView) convertView.findViewById(R.id.stores_will_sell_listview_item_btn);
            vh.image = (SimpleDraweeView) convertView.findViewById(R.id.stores_image);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final WillSellGoodsBean.GoodsBean item = listData.get(position);

        vh.title.setText(item.getGoods_name());
        vh.price.setText(item.getShop_price());
        // Concatenating with an empty string hands setText a CharSequence whatever type the number
        // getter returns.
        vh.number.setText(item.getGoods_number() + "");
        vh.image.setImageURI(item.getGoods_img());
        setLift(position, vh);

        // Listeners are set on every bind, not only at inflation, so a recycled row acts on the
        // bean now at this position rather than the one it showed before.
        vh.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the bean even when no callback is set;
                // notifyDataSetChanged then reruns setLift, so a status read as false becomes true
                // and the row switches to shelves_icon2.
                item.setD_status(!StringUtil.getBoolean(item.getD_status()));
                if (sellclick != null)
                    sellclick.sellClick(view, item);
                notifyDataSetChanged();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.Start(mContext, item.getGoods_id());
            }
        });

        return convertView;
    }

    /**
     * Picks the button icon from the bean at position: shelves_icon2 when StringUtil.getBoolean
     * reads its status as true, shelves_icon otherwise.
     */
    private void setLift(int position, ViewHolder vh) {
        if (StringUtil.getBoolean(listData.get(position).getD_status())) {
            vh.leftBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.shelves_icon2));
        } else {
            vh.leftBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.shelves_icon));
        }
    }

    /**
     * Caches one row's views so rebinding a recycled row needs no lookups.
     */
    private class ViewHolder {
        TextView title;
        TextView price;
        TextView earn;
        TextView number;
        TextView shelves;
        ImageView leftBtn;
        public SimpleDraweeView image;
    }

}
