/*
 * Lists shipping methods in a popup: each row is a radio button labelled with the method name plus
 * a fee text, and the row at selectPosition is drawn checked.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;

import java.util.List;

/**
 * 配送方式，选中的一项打勾
 */
public class ExpressPopupAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<GoodsOrderGoodListBean.EMSListBean> listData;
    /**
     * Starts at 0, so the first method shows checked until setSelectPosition is called.
     */
    protected int selectPosition;

    public ExpressPopupAdapter(Context mContext, List<GoodsOrderGoodListBean.EMSListBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    /**
     * Only stores the index; rows change on their next getView, for example after
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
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
        // The holder is created once per inflated row and kept as its tag, so recycled rows skip
        // the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_order_express_popup_item, parent, false);
            vh = new ViewHolder();
            vh.check = (RadioButton) convertView.findViewById(R.id.express_popup_item_check);
            vh.fee = (TextView) convertView.findViewById(R.id.express_popup_item_fee);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        GoodsOrderGoodListBean.EMSListBean item = listData.get(position);
        vh.check.setText(item.getShipping_name());
        // Set on every bind because a recycled row keeps the checked state of the row it showed
        // before; with selectPosition 2, a view reused from row 2 for row 5 is unchecked here.
        vh.check.setChecked(position == selectPosition);
        vh.fee.setText(item.getShipping_fee());
        return convertView;
    }

    class ViewHolder {
        RadioButton check;
        TextView fee;
    }
}
