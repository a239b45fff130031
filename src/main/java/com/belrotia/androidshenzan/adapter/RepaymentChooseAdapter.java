/*
 * Lists payment methods as rows, each with an icon, a label and a radio button, and marks one row
 * as chosen. getView reads each PaymentTypeInfoBean's pay name and picks an icon index by matching
 * substrings in that name. The caller stores the chosen row through setSelectPosition. The radio
 * states only change when rows are bound again, so the list must be refreshed after that call.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;

import java.util.List;

public class RepaymentChooseAdapter extends BaseAdapter {
    /**
     * Icons indexed by the value getView computes. Index 0 is the fallback for names that match
     * none of the substrings, and the last entry (index 5) serves two different substrings.
     */
    private int[] img={R.mipmap.pay_way1,R.mipmap.pay_way2,R.mipmap.pay_way3,R.mipmap.pay_way4,R.mipmap.pay_way5,R.mipmap.pay_way8};

    protected Context mContext;
    protected List<PaymentTypeInfoBean> listData;
    private ViewHolder vh;
    /**
     * Row index whose radio button is shown checked. It starts at 0, so the first row is checked
     * until setSelectPosition changes it.
     */
    public int selectposition;

    public RepaymentChooseAdapter(Context c, List<PaymentTypeInfoBean> list) {
        this.mContext=c;
        this.listData=list;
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
        int imgSelect=0;
        PaymentTypeInfoBean bean=listData.get(position);
        if (convertView==null){

            convertView=LayoutInflater.from(mContext).inflate(R.layout.member_repayment_listview_item,parent,false);
            vh=new ViewHolder();
            vh.img= (ImageView) convertView.findViewById(R.id.repayment_bank_img);
            vh.cont= (TextView) convertView.findViewById(R.id.repayment_bank_content);
            vh.radioButton= (RadioButton) convertView.findViewById(R.id.is_select);

            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        // The branches are tested in order and the first match wins, so a name containing two of
        // the substrings gets the earlier branch's icon. Only the first branch also replaces the
        // displayed label with a fixed text.
        String code=bean.getPay_name();
        if (code.contains("微信")){
            imgSelect=2;
            code="微信支付";
        }else if (code.contains("支付宝")){
            imgSelect=3;
        }else if (code.contains("分期")){
            imgSelect=1;
        }else if (code.contains("借贷宝")){
            imgSelect=4;
        }else if (code.contains("消费券")||code.contains("购物券")){
            imgSelect=5;
        }

        vh.img.setBackgroundResource(img[imgSelect]);
        vh.cont.setText(code);
        // Both states are set explicitly because a recycled row keeps the checked state of the row
        // it last showed.
        if (selectposition==position){
            vh.radioButton.setChecked(true);
        }else {
            vh.radioButton.setChecked(false);
        }

        return convertView;
    }

    public void setSelectPosition(int position){
        this.selectposition=position;
    }
    class ViewHolder{
        ImageView img;
        TextView cont;
        RadioButton radioButton;
    }
}
