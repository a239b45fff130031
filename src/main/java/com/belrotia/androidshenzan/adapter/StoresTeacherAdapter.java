/*
 * Shows training teachers as rows, each with the head image, user name and mobile number taken
 * from one TeacherListBean.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.StoresTeacherInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 培训导师
 */
public class StoresTeacherAdapter extends BaseAdapter {
    protected Context mContext;
    protected List<StoresTeacherInfoBean.TeacherListBean> listData;

    public StoresTeacherAdapter(Context mContext, List<StoresTeacherInfoBean.TeacherListBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index it directly, are not
        // reached.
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
        if (convertView == null) {
            // Inflates stores_teacher_item only for new rows; its three looked-up views stay in a
            // ViewHolder tag for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.stores_teacher_item, parent, false);
            vh = new ViewHolder();
            vh.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            vh.title = (TextView) convertView.findViewById(R.id.title);
            vh.telephone = (TextView) convertView.findViewById(R.id.telephone);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        StoresTeacherInfoBean.TeacherListBean item = listData.get(position);
        // The head image address goes to the Fresco drawee, which loads it in the background.
        vh.img.setImageURI(item.getHeadimg());
        vh.title.setText(item.getUser_name());
        // The phone number is shown as plain text, with no formatting or click handling here.
        vh.telephone.setText(item.getMobile_phone());
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView title;
        TextView telephone;
    }
}
