/*
 * Shows one row per installment, numbered from 1, each either with a repay button and a message or
 * with a completed marker. Each row's data is a map whose keys end in that row's 1-based number.
 * Button clicks reach the adapter's onClick, which hands them to the ToRepay callback given at
 * construction. The button's tag holds the row position, so the callback can tell which
 * installment was pressed.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;

import java.util.List;
import java.util.Map;

public class RepaymentInfoAdapter extends BaseAdapter implements View.OnClickListener {

    protected Context mContext;
    protected List<Map<String,String>> listData;
    protected ViewHolder vh;
    protected ToRepay toRepay;
    public RepaymentInfoAdapter(Context context, List<Map<String,String>> list, ToRepay toRepay){
         this.mContext=context;
         this.listData=list;
         this.toRepay=toRepay;
    }

    @Override
    public void onClick(View v) {
           // The view passed on is the repay button, whose tag is the Integer position set in
           // getView.
           toRepay.click(v);
    }

    /**
     * Callback for taps on a row's repay button.
     */
    public interface ToRepay{
        void click(View view);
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
         convertView = LayoutInflater.from(mContext).inflate(R.layout.member_repay_info_item, parent, false);
                     vh = new ViewHolder();
                     vh.countRepay = (TextView) convertView.findViewById(R.id.repay_info_item_count);
                     vh.repayBtn = (Button) convertView.findViewById(R.id.repay_info_item_btn);
                     vh.overdue = (TextView) convertView.findViewById(R.id.repay_info_item_overdue);
                     vh.complete = (TextView) convertView.findViewById(R.id.repay_info_item_complete);
                     convertView.setTag(vh);
         }else {
             vh = (ViewHolder) convertView.getTag();
         }
                        // The key suffix is the 1-based row number: position 0 reads
                        // "RepayStatus1" and "RepayMsg1" from its own map, and position 2 reads
                        // "RepayStatus3".
                        String countStr=String.valueOf(position+1);
                        vh.countRepay.setText(countStr);
                        String strRepayStatus=listData.get(position).get("RepayStatus"+countStr);
                        // The status string is parsed as an integer. Status 1 shows the button and
                        // the message, and status 0 shows only the completed text. Each case sets
                        // all three views because the row may be recycled from one with the other
                        // status.
                        switch (Integer.parseInt(strRepayStatus)){
                            case 1:
                                vh.repayBtn.setVisibility(View.VISIBLE);
                                vh.overdue.setVisibility(View.VISIBLE);
                                vh.overdue.setText(listData.get(position).get("RepayMsg"+countStr));
                                vh.complete.setVisibility(View.GONE);
                                break;
                            case 0:
                                vh.complete.setVisibility(View.VISIBLE);
                                vh.repayBtn.setVisibility(View.GONE);
                                vh.overdue.setVisibility(View.GONE);
                                break;
                        }

        // The listener and tag are set on every bind, so a recycled button always reports its
        // current position.
        vh.repayBtn.setOnClickListener(this);
        vh.repayBtn.setTag(position);

        return convertView;
    }
    class ViewHolder{
        TextView countRepay;
        Button repayBtn;
        TextView overdue;
        TextView complete;
    }
}
