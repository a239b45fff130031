/*
 * Shows each directly referred user as an expandable group, and its single child shows that user's
 * rank, registration time and counts. A group row has a call button and a message button. Their
 * click listeners are attached once at inflation and read the button's tag at click time. So
 * getGroupView only has to refresh the tags on each bind for a recycled row to act on the user it
 * now shows. The group and child holders are instance fields that each getView call overwrites.
 * addAll appends to the list the adapter reads from, then refreshes.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.MyShareBean;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.Utils;

import java.util.List;

public class MyShareExpandableListAdapter extends BaseExpandableListAdapter {

    protected List<MyShareBean.DirectUsersBean> listData;
    protected Activity mContext;

    public MyShareExpandableListAdapter(Activity mContext, List<MyShareBean.DirectUsersBean> list) {
        this.mContext = mContext;
        this.listData = list;
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the detail row, whenever the list is non-empty.
        return listData.size() > 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same user bean as its group, because the detail row shows more fields
        // of that user.
        return listData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    protected ChildViewHolder childVh;
    protected GroupViewHolder vh;

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_share_expandable_group, parent, false);
            vh = new GroupViewHolder();
            vh.groupIndicator = (ImageView) convertView.findViewById(R.id.share_expandable_group_indicator);
            vh.userName = (TextView) convertView.findViewById(R.id.share_expandable_group_username);
            vh.rankImg = (SimpleDraweeView) convertView.findViewById(R.id.share_expandable_group_rank);
            vh.phone = convertView.findViewById(R.id.share_tell);
            vh.sms = convertView.findViewById(R.id.share_msg);
            vh.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the number stored at the end of getGroupView, or null when no
                    // value passed the check, which leads to the toast.
                    String phone = (String) v.getTag();
                    if (!TextUtils.isEmpty(phone)) {
                        SystemAttribute.ToCall(mContext,phone);
                    }else {
                        ToastUtil.ShowShort(mContext,"没有找到电话号码！");
                    }
                }
            });
            vh.sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the bean set on each bind, so it gives the id and name of the
                    // user this row currently shows.
                    MyShareBean.DirectUsersBean tag = (MyShareBean.DirectUsersBean) v.getTag();
                    FriendManage.openFriendToSay(mContext, tag.getUser_id(), tag.getUser_name());
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        // A position past the end returns the recycled view without rebinding it, so the row can
        // still show an earlier user.
        if (groupPosition >= listData.size()) {
            return convertView;
        }
        MyShareBean.DirectUsersBean item = listData.get(groupPosition);
        vh.userName.setText(item.getUser_name());
        // INVISIBLE hides a missing rank icon but keeps its space in the layout.
        if (!TextUtils.isEmpty(item.getRank_icon())) {
            vh.rankImg.setVisibility(View.VISIBLE);
            vh.rankImg.setImageURI(listData.get(groupPosition).getRank_icon());
        }else {
            vh.rankImg.setVisibility(View.INVISIBLE);
        }
        // The indicator drawable follows the expanded state passed in by the list on each call.
        if (isExpanded) {
            vh.groupIndicator.setBackgroundResource(R.drawable.my_share_indicator_open);
        } else {
            vh.groupIndicator.setBackgroundResource(R.drawable.my_share_indicator);
        }

        // The call button's number is the mobile phone, or the user name when the phone is empty.
        // Whichever value is taken must pass Utils.checkCellphone, otherwise it becomes null and
        // the button is hidden.
        String phone = item.getMobile_phone();
        if(TextUtils.isEmpty(phone)){
            phone = item.getUser_name();
        }
        if (!Utils.checkCellphone(phone)) {
            phone = null;
        }
        if (TextUtils.isEmpty(phone)){
            vh.phone.setVisibility(View.GONE);
        }else {
            vh.phone.setVisibility(View.VISIBLE);
        }
        // Both tags must be set on every bind, because the listeners created at inflation read
        // them to know which user the row belongs to.
        vh.phone.setTag(phone);
        vh.sms.setTag(item);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_share_expandable_child, parent, false);
            childVh = new ChildViewHolder();
            childVh.userRank = (TextView) convertView.findViewById(R.id.share_expandable_child_user_rank);
            childVh.registerTime = (TextView) convertView.findViewById(R.id.share_expandable_child_register_time);
            childVh.shareCount = (TextView) convertView.findViewById(R.id.share_expandable_child_share_count);
            childVh.registerUser = (TextView) convertView.findViewById(R.id.share_expandable_child_register_user);
            childVh.shopKeeper = (TextView) convertView.findViewById(R.id.share_expandable_child_shop_keeper);
            childVh.payPoint = (TextView) convertView.findViewById(R.id.share_expandable_child_pay_points);
            childVh.frozenMoney = (TextView) convertView.findViewById(R.id.share_expandable_child_frozen_money);

            convertView.setTag(childVh);
        } else {
            childVh = (ChildViewHolder) convertView.getTag();
        }
        // Each child reads its group's bean. Numeric counts are joined to an empty string so that
        // setText gets text and not an int, which it would treat as a resource id.
        childVh.userRank.setText(listData.get(groupPosition).getUser_rank());
        childVh.registerTime.setText(listData.get(groupPosition).getReg_time());
        childVh.shareCount.setText(listData.get(groupPosition).getShareCount() + "");
        childVh.registerUser.setText(listData.get(groupPosition).getRegisterUser() + "");
        childVh.shopKeeper.setText(listData.get(groupPosition).getShopKeeperUP() + "");


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Appends to the list given to the constructor, so the caller's list grows as well.
     */
    public void addAll(List<MyShareBean.DirectUsersBean> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    protected class GroupViewHolder {
        ImageView groupIndicator;
        View phone, sms;
        TextView userName;
        SimpleDraweeView rankImg;
    }

    protected class ChildViewHolder {

        TextView userRank;
        TextView registerTime;
        TextView shareCount;
        TextView registerUser;
        TextView shopKeeper;
        TextView payPoint;
        TextView frozenMoney;

    }
}
