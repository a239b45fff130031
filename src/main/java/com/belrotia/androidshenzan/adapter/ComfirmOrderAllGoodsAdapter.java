/*
 * Binds one confirm-order row per goods group, showing the selected shipping option and its fee, a
 * nested list of that group's goods, the total item count and the amount payable. Each getView
 * uses the bean's selection index to find the shipping entry. It passes the goods list to a new
 * ComfirmOrderGoodsAdapter and adds up quantities and prices for the count and amount. A tap on
 * the shipping area goes back through ShippingOnClick with the row position, so the caller can
 * pick an option, update the bean and refresh this adapter.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.List;

public class ComfirmOrderAllGoodsAdapter extends BaseAdapter {

    /**
     * Rows are read straight from the caller's list on each call, so after changing a row or its
     * shipping selection the caller has to call notifyDataSetChanged before the change shows.
     */
    protected List<GoodsOrderGoodListBean> listData;
    protected Context mContext;
    /**
     * Holds the holder of the row bound most recently; getView overwrites it on every call, so it
     * is only meaningful inside that call.
     */
    protected ViewHolder vh;
    protected ShippingOnClick shippingOnClick;


    public ComfirmOrderAllGoodsAdapter(Context mContext, List<GoodsOrderGoodListBean> listData,
                                       ShippingOnClick shippingOnClick) {
        this.mContext = mContext;
        this.listData = listData;
        this.shippingOnClick = shippingOnClick;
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
        // A new row view is inflated and its children are looked up once, then kept in the tag so
        // that recycled views skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.confirm_order_all_goods_item, parent, false);
            vh = new ViewHolder();
            vh.chooseShipping = (LinearLayout) convertView.findViewById(R.id.confirm_order_goods_express_choose_layout);
            vh.goodsListView = (RecordListView) convertView.findViewById(R.id.confirm_order_goods_listview);
            vh.shippingText = (TextView) convertView.findViewById(R.id.confirm_order_goods_express);
            vh.shippingALL = convertView.findViewById(R.id.confirm_order_goods_express_all);
            vh.shippingPrice = (TextView) convertView.findViewById(R.id.confirm_order_goods_express_price);
            vh.leaveMsg = (TextView) convertView.findViewById(R.id.confirm_order_goods_message);
            vh.goodsCount = (TextView) convertView.findViewById(R.id.confirm_order_goods_count);
            vh.goodsAmount = (TextView) convertView.findViewById(R.id.confirm_order_goods_amount);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        GoodsOrderGoodListBean bean = listData.get(position);
        List<GoodsOrderGoodListBean.EMSListBean> shoppingList = bean.getShoppingList();
        // The selection index counts only when it is below the list size. Otherwise, or when there
        // is no shipping list, the row shows the choose-courier prompt and hides the fee.
        if (shoppingList != null && bean.getShoppingList().size() > bean.getShopping_list_select()) {
            vh.shippingText.setText(bean.getShoppingList().get(bean.getShopping_list_select()).getShipping_name() +
                    "(" + bean.getShoppingList().get(bean.getShopping_list_select()).getShipping_code() + ")");
            String shipping_fee = bean.getShoppingList().get(bean.getShopping_list_select()).getShipping_fee();
            if (TextUtils.isEmpty(shipping_fee)) {
                vh.shippingPrice.setVisibility(View.GONE);
            } else {
                vh.shippingPrice.setVisibility(View.VISIBLE);
                // A fee that parses above zero is shown with a ¥ prefix unless it already has one,
                // so "8" becomes "¥8"; a value of zero or less shows the free-shipping text
                // instead.
                if (StringUtil.getDouble(shipping_fee) > 0) {
                    if (!shipping_fee.contains("¥")) {
                        shipping_fee = "¥" + shipping_fee;
                    }
                } else {
                    shipping_fee = "免邮";
                }
                vh.shippingPrice.setText(shipping_fee);
            }
        } else {
            vh.shippingText.setText("请选择快递");
            vh.shippingPrice.setVisibility(View.GONE);
        }
        // A new child adapter is built on every bind, so the nested list shows this row's goods
        // even when the view is recycled.
        ComfirmOrderGoodsAdapter adapter = new ComfirmOrderGoodsAdapter(mContext, bean.getGoodsList());
        vh.goodsListView.setAdapter(adapter);
        // The count is the sum of the quantities; the total is the sum of price times quantity plus
        // the selected fee. For example, 2 x 10 + 5.5 gives "25.5", and 2 x 10 with no fee "20.0".
        double price = 0;
        int count = 0;
        for (int index = 0; index < bean.getGoodsList().size(); index++) {
            count = count + bean.getGoodsList().get(index).getGoods_number();
            price = price + StringUtil.getPrice(bean.getGoodsList().get(index).getGoods_price()) * bean.getGoodsList().get(index).getGoods_number();
        }
        vh.goodsCount.setText(count + "");
        // This is the same validity check as above, so the fee is added to the amount only when a
        // shipping entry is actually selected.
        if (shoppingList != null && bean.getShopping_list_select() < bean.getShoppingList().size()) {
            price = price + StringUtil.getPrice(bean.getShoppingList().get(bean.getShopping_list_select()).getShipping_fee());
        }
        vh.goodsAmount.setText(price + "");
        // The listener is replaced on every bind so that the captured position matches the row now
        // shown; with a null callback, taps do nothing.
        vh.shippingALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shippingOnClick != null) {
                    shippingOnClick.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView shippingText;
        public View shippingALL;
        public TextView shippingPrice;
        TextView leaveMsg;
        TextView goodsCount;
        TextView goodsAmount;
        LinearLayout chooseShipping;
        RecordListView goodsListView;
    }

    /**
     * Receives the tapped shipping view and the index of the goods group whose shipping should
     * change.
     */
    public interface ShippingOnClick {
        void onClick(View view, int position);
    }

}
