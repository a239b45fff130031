/*
 * Lists saved shipping addresses. Each row has a default-address checkbox, edit and delete icons,
 * a name, a phone and a one-line address. Clicks on the three controls all go to the adapter's
 * onClick, which picks the EditCall, ImgCall or RadioCall callback by view id. Each control's tag
 * carries the row position, so the callback can find the matching AddressBaseInfoBean. upData
 * swaps in a new list and redraws.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.List;

public class SettingsAddrAdapter extends BaseAdapter implements View.OnClickListener{

    public Context mContext;
    public List<AddressBaseInfoBean> listData;
    public ViewHolder vh;

    /**
     * Stored by setPosition. getView does not read it; the checkbox state comes from each bean.
     */
    public int RadioPosition;

    public ImgCall imgCall;
    public RadioCall radioCall;
    public EditCall editCall;

    public SettingsAddrAdapter(Context context,List<AddressBaseInfoBean> list,ImgCall imgCall,RadioCall radiocall,EditCall editCall){
        this.mContext=context;
        this.listData=list;
        this.imgCall=imgCall;
        this.radioCall=radiocall;
        this.editCall=editCall;
    }
    /**
     * Receives taps on the delete icon.
     */
    public interface ImgCall {
        void click(View v);
    }
    /**
     * Receives taps on the default-address checkbox.
     */
    public interface RadioCall {
        void click(View v);
    }
    /**
     * Receives taps on the edit icon.
     */
    public interface EditCall {
        void edit(View v);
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
            convertView= LayoutInflater.from(mContext).inflate(R.layout.settings_addr_list_item,parent,false);
            vh=new ViewHolder();
            vh.radioBtn= (CheckBox) convertView.findViewById(R.id.settings_addr_item_radio);
            vh.editBtn= (ImageView) convertView.findViewById(R.id.settings_addr_item_edit);
            vh.deleteBtn= (ImageView) convertView.findViewById(R.id.settings_addr_item_delete);
            vh.addrUserName= (TextView) convertView.findViewById(R.id.settings_addr_item_name);
            vh.addrUserPhone= (TextView) convertView.findViewById(R.id.settings_addr_item_tell);
            vh.addrUserDetailsAddress= (TextView) convertView.findViewById(R.id.settings_addr_item_address);

            convertView.setTag(vh);
        }else {
            vh=(ViewHolder) convertView.getTag();
        }
        // Clickable children inside a list row would otherwise take focus, which can keep the row
        // itself from receiving item clicks.
        vh.editBtn.setFocusable(false);
        vh.deleteBtn.setFocusable(false);
        vh.editBtn.setOnClickListener(this);
        // Tags are reset on every bind, so a recycled row reports its new position rather than the
        // one it was created for.
        vh.editBtn.setTag(position);
        vh.deleteBtn.setOnClickListener(this);
        vh.deleteBtn.setTag(position);
        vh.radioBtn.setOnClickListener(this);
        vh.radioBtn.setTag(position);

        // On every bind the checked state comes from the bean's isDef value via
        // StringUtil.getBoolean. This overrides whatever a recycled checkbox showed.
        boolean bool= StringUtil.getBoolean(listData.get(position).getIsDef());
        vh.radioBtn.setChecked(bool);

        vh.addrUserName.setText(listData.get(position).getConsignee());
        vh.addrUserPhone.setText(listData.get(position).getTel());
        // Province, city, district and street address are joined with no separator between them.
        StringBuilder sb=new StringBuilder();
        sb.append(listData.get(position).getProvince_str())
                .append(listData.get(position).getCity_str())
                .append(listData.get(position).getDistrict_str())
                .append(listData.get(position).getAddress());
        vh.addrUserDetailsAddress.setText(sb);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id is ignored.
        switch (v.getId()){
            case R.id.settings_addr_item_edit:
                editCall.edit(v);
                break;
            case R.id.settings_addr_item_delete:
                imgCall.click(v);
                break;
            case R.id.settings_addr_item_radio:
                radioCall.click(v);
                break;
        }
    }

    public void setPosition(int position) {
        this.RadioPosition = position;
    }

    protected class ViewHolder {
        CheckBox radioBtn;
        ImageView editBtn;
        ImageView deleteBtn;
        TextView addrUserName;
        TextView addrUserPhone;
        TextView addrUserDetailsAddress;
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the list
     * rebind every visible row.
     */
    public void upData(List<AddressBaseInfoBean> infoBeanList) {
        this.listData=infoBeanList;
        this.notifyDataSetChanged();
    }
}
