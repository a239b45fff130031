package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.friend.FriendIndexBean;
import com.belrotia.androidshenzan.manage.bean.friend.MessageBean;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.List;

/**
 * Lists friends with their latest message. Rows are bound only from the list by index, since
 * getItem and getItemId return no data.
 */
public class FriendListAdapter extends BaseAdapter {

    private final List<FriendIndexBean.FriendBean> friend;
    private final LayoutInflater layoutInflater;

    public FriendListAdapter(Activity activity, List<FriendIndexBean.FriendBean> friend) {
    	this.friend = friend;
    	layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return friend.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.friend_index_message_list_item, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        holder.setData(friend.get(i));
        return view;
    }

    public class Holder{
        protected ImgView mMessageListItemImg;//头像
        protected View mMessageRedDot;//红点
        protected TextView mMessageListItemTitle;//用户名
        protected TextView mMessageListItemTime;//信息到来的时间
        protected TextView mExpandableText;//信息

        private Holder(View convertView){
            mMessageListItemImg = (ImgView)convertView.findViewById(R.id.message_list_item_img);
            mMessageRedDot = convertView.findViewById(R.id.message_list_item_bar);
            mMessageListItemTitle = (TextView)convertView.findViewById(R.id.message_list_item_title);
            mMessageListItemTime = (TextView)convertView.findViewById(R.id.message_list_item_time);
            mExpandableText = (TextView)convertView.findViewById(R.id.expandable_text);
        }

        public void setData(FriendIndexBean.FriendBean friendBean) {

            // The user name goes through StringUtil.getMIPhone before it is shown.
            mMessageListItemTitle.setText(StringUtil.getMIPhone(friendBean.getUser_name()));

            MessageBean messageBean = friendBean.getMessage();
            // Time, text and red dot are set only when a message exists. Without one, these views
            // keep whatever they held before.
            if(messageBean !=null){

                mMessageListItemTime.setText(messageBean.getAdd_time());

                mExpandableText.setText(friendBean.getMessage().getMessage());

                // The red dot is shown for any non-zero unread count and hidden only for 0.
                mMessageRedDot.setVisibility(friendBean.getNot_read() == 0?View.GONE:View.VISIBLE);
            }

            // The avatar is set for every friend, with or without a message.
            mMessageListItemImg.setUrl(friendBean.getHeadimg(), R.drawable.my_store_img);

        }
    }
}
