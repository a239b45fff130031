/*
 * ListView adapter for goods rows, each with a name, price, stock count, image, like count and
 * three image buttons. A click on the left button flips the item's distribution flag and its icon.
 * A click on the give button flips its liked flag and moves the like count by one. The center
 * button has no local effect. Every click is then passed to ButtonClickListener with the row
 * position. Item beans are changed in place, so the new flag and count show again whenever the row
 * is rebound.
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
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {
    private List<GoodInfoBean> listData;
    private Context mContext;
    protected ButtonClickListener buttonClickListener;

    public interface ButtonClickListener {
        void onBtnClick(int position, View v);
    }

    public BrandListAdapter(Context context, List<GoodInfoBean> listData,
            ButtonClickListener buttonClickListener) {
        this.mContext = context;
        this.listData = listData;
        this.buttonClickListener = buttonClickListener;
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
        GoodInfoBean item = listData.get(position);
        // Holder pattern: views are looked up once per inflated row and cached in its tag for
        // recycled rows.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tab_brand_goods_item, parent, false);
            holder = new ViewHolder();
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.tab_brand_goods_item_name);
            holder.goodsPrice = (TextView) convertView
                    .findViewById(R.id.tab_brand_goods_item_price);
            holder.goodsNumber = (TextView) convertView
                    .findViewById(R.id.tab_brand_goods_item_number);
            holder.giveCount = (TextView) convertView
                    .findViewById(R.id.tab_brand_goods_item_give_likes);
            holder.leftBtn = (ImageView) convertView
                    .findViewById(R.id.tab_brand_goods_item_left_btn);
            holder.centerBtn = (ImageView) convertView
                    .findViewById(R.id.tab_brand_goods_item_center_btn);
            holder.giveBtn = (ImageView) convertView
                    .findViewById(R.id.tab_brand_goods_item_give_btn);
            holder.mBrandGoods = (SimpleDraweeView) convertView
                    .findViewById(R.id.brand_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goodsName.setText(item.getGoods_name());
        holder.goodsName.setText(item.getGoods_name());
        holder.goodsPrice.setText(item.getShop_price());
        holder.goodsNumber.setText("" + item.getGoods_number());
        holder.mBrandGoods.setImageURI(item.getGoods_img());
        setLift(item, holder);
        // true renders the stored like count unchanged; only a click passes false so the count
        // moves.
        setIsGive(item, holder, true);
        // A new listener on each bind ties the buttons of a recycled row to the item shown now,
        // not the one bound before.
        ItemClickListener itemClickListener = new ItemClickListener(
                item, holder, position);
        holder.leftBtn.setOnClickListener(itemClickListener);
        holder.centerBtn.setOnClickListener(itemClickListener);
        holder.giveBtn.setOnClickListener(itemClickListener);
        return convertView;
    }

    /**
     * Uses the second shelves icon when the item is marked for distribution and the first
     * otherwise.
     */
    private void setLift(GoodInfoBean item, ViewHolder holder) {
        holder.leftBtn
                .setImageResource(item.isDistribution() ? R.mipmap.shelves_icon2
                        : R.mipmap.shelves_icon);
    }

    private void setIsGive(GoodInfoBean item, ViewHolder holder) {
        setIsGive(item, holder, false);
    }

    /**
     * When flag is false the liked flag has just been flipped, so the count goes up by one if it
     * is now set and down by one if not, then is stored back on the item. Example: an unliked item
     * with count 5 becomes liked with 6 after one tap, and a second tap returns it to 5.
     */
    private void setIsGive(GoodInfoBean item, ViewHolder holder, boolean flag) {
        int count = item.getGiveCount();
        if (!flag) {
            if (item.isIsGive()) {
                count++;
            } else {
                count--;
            }
        }
        holder.giveBtn
                .setImageResource(item.isIsGive() ? R.drawable.brand_11b
                        : R.drawable.brand_11a);
        item.setGiveCount(count);
        holder.giveCount.setText("" + count);
    }

    public class ItemClickListener implements View.OnClickListener {
        GoodInfoBean item;
        ViewHolder vh;
        int position;

        public ItemClickListener(GoodInfoBean item, ViewHolder vh, int position) {
            this.item = item;
            this.vh = vh;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // The center button matches neither case and reaches only the external listener.
            switch (v.getId()) {
                case R.id.tab_brand_goods_item_left_btn:
                    item.setDistribution(!item.isDistribution());
                    setLift(item, vh);
                    break;
                case R.id.tab_brand_goods_item_give_btn:
                    item.setIsGive(!item.isIsGive());
                    setIsGive(item, vh);
                    break;
            }
            // Runs after the local change, so the listener sees the item with its flag and count
            // already updated.
            if (buttonClickListener != null) {
                buttonClickListener.onBtnClick(position, v);
            }
        }

    }

    protected class ViewHolder {
        TextView goodsName;
        SimpleDraweeView mBrandGoods;
        TextView goodsPrice;
        TextView goodsNumber;
        TextView giveCount;
        ImageView leftBtn;
        ImageView centerBtn;
        ImageView giveBtn;

    }
}
