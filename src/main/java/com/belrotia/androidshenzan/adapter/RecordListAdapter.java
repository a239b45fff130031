/*
 * Shows transfer records, one row per item with a description, a time and an amount. getView
 * reuses a ViewHolder from the row's tag. It passes the amount to NumberUtil.moneyOrPoint together
 * with the row's text view and the money, points and coupon values. upData replaces the list
 * reference and refreshes.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.TransferRecordInfoBean;
import com.belrotia.androidshenzan.util.NumberUtil;

import java.util.List;

/**
 * 消费记录和积分记录的显示
 */
public class RecordListAdapter extends BaseAdapter {

    public List<TransferRecordInfoBean.ItemsBean> listData;
    public Context mContext;

    public RecordListAdapter(Context context, List<TransferRecordInfoBean.ItemsBean> list) {
        this.mContext = context;
        this.listData = list;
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
     * Holder of the row bound last, rewritten on every getView call.
     */
    public ViewHolder vh;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_transfer_record_child_item, parent, false);
            vh = new ViewHolder();
            vh.changeDesc = (TextView) convertView.findViewById(R.id.member_transfer_record_child_change_desc);
            vh.date = (TextView) convertView.findViewById(R.id.member_transfer_record_child_date);
            vh.userMoney = (TextView) convertView.findViewById(R.id.member_transfer_record_child_user_money);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TransferRecordInfoBean.ItemsBean item = listData.get(position);
        vh.changeDesc.setText(item.getChange_desc());
        vh.date.setText(item.getChange_time());
        // All three values are passed, so NumberUtil.moneyOrPoint decides what the amount view
        // shows for this record.
        NumberUtil.moneyOrPoint(vh.userMoney, item.getUser_money(), item.getPay_points(), item.getConsum_coupon());
        return convertView;
    }

    public class ViewHolder {
        TextView changeDesc;
        TextView date;
        TextView userMoney;
    }

    public void upData(List<TransferRecordInfoBean.ItemsBean> beanList) {
        // The new list is used as it is, not copied, so later changes the caller makes to it show
        // up after the next refresh.
        this.listData = beanList;
        notifyDataSetChanged();
    }
}
