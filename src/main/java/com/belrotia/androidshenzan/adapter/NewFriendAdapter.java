/*
 * Lists friend rows from a raw list that can hold incoming friend requests or search results, and
 * each kind is bound by its own setData overload. getView reuses a Holder kept in the row's tag
 * and passes it the element at that position. setData(Object) picks the overload by runtime type
 * and leaves elements of any other type unbound. Rows still waiting for an action show a button
 * that passes the item to the Accept callback, and settled rows show a status label instead.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.friend.NewFriendBean;
import com.belrotia.androidshenzan.manage.bean.friend.SearchInfoBean;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求加好友处理适配器
 */
public class NewFriendAdapter extends BaseAdapter {
    private final LayoutInflater la;
    private final List friend;
    /**
     * Optional callback for the action button. The two-argument constructor leaves it null, and
     * then taps do nothing.
     */
    private Accept accept;

    public NewFriendAdapter(Activity mContext, ArrayList friend) {
        this.friend = friend;
        this.la = mContext.getLayoutInflater();
    }

    public NewFriendAdapter(Activity mContext, ArrayList friend,Accept accept) {
        this(mContext,friend);
        this.accept=accept;
    }

    @Override
    public int getCount() {
        return friend.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            convertView = la.inflate(R.layout.friend_index_new_list_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The raw element is passed so that Holder decides how to bind it by its type.
        holder.setData(friend.get(position));
        return convertView;
    }

    public class Holder {
        protected ImgView mMessageListItemImg;
        protected View mMessageRedDot;
        protected TextView mMessageListItemTitle;
        protected TextView mMessageListItemTime;
        protected TextView mExpandableText;
        protected TextView mAccept,mStates;

        private Holder(View root) {
            mMessageListItemImg = (ImgView) root.findViewById(R.id.message_list_item_img);
            mMessageRedDot = root.findViewById(R.id.message_list_item_bar);
            mMessageListItemTitle = (TextView) root.findViewById(R.id.message_list_item_title);
            mMessageListItemTime = (TextView) root.findViewById(R.id.message_list_item_time);
            mExpandableText = (TextView) root.findViewById(R.id.expandable_text);
            // The time field is hidden once at creation, and neither bind shows it again.
            mMessageListItemTime.setVisibility(View.GONE);
            mAccept = (TextView) root.findViewById(R.id.accept);
            mStates = (TextView) root.findViewById(R.id.states);
        }
        /**
         * An element of any other type leaves the recycled row showing what it showed before.
         */
        public void setData(Object item) {
            if(item instanceof NewFriendBean){
                setData((NewFriendBean) item);
            }else if( item instanceof SearchInfoBean){
                setData( (SearchInfoBean) item);
            }
        }
        private Object item;

        public void setData(final SearchInfoBean item) {
            this.item = item;
            mMessageListItemTitle.setText(item.getUser_name());
            mExpandableText.setText("");
            // Statuses 0 and -1 both show the button: 0 labels it to accept a pending request and
            // -1 labels it to add the user. Any other status shows the label instead, with 1 shown
            // as already added and anything else, for example 2, as rejected.
            if (item.getRec_status() == 0||item.getRec_status()==-1) {
                mStates.setVisibility(View.GONE);
                mAccept.setVisibility(View.VISIBLE);
                mAccept.setText(item.getRec_status() ==0? "接受" : "添加");
                // A new listener is set on each bind, so the button refers to the item now in the
                // row and not to one bound earlier to this recycled view.
                mAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (accept != null) {
                            accept.accept(item);
                        }
                    }
                });
            } else {
                mAccept.setVisibility(View.GONE);
                mStates.setVisibility(View.VISIBLE);
                mStates.setText(item.getRec_status() == 1 ? "已添加" : "已被拒绝");
            }
            mMessageListItemImg.setUrl(item.getHeadimg(), R.drawable.my_store_img);
        }

        public void setData(final NewFriendBean item) {
            this.item = item;
            mMessageListItemTitle.setText(item.getFriend_name());
            mExpandableText.setText(item.getRemark());
            // Only 0 shows the button here; -1 falls to the rejected label. The button text is set
            // to accept on each bind.
            if (item.getRec_status() == 0) {
                mStates.setVisibility(View.GONE);
                mAccept.setVisibility(View.VISIBLE);
                mAccept.setText("接受");
                mAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (accept != null) {
                            accept.accept(item);
                        }
                    }
                });
            } else {
                mAccept.setVisibility(View.GONE);
                mStates.setVisibility(View.VISIBLE);
                mStates.setText(item.getRec_status() == 1 ? "已添加" : "已被拒绝");
            }
            mMessageListItemImg.setUrl(item.getHeadimg(), R.drawable.my_store_img);
        }
    }

    /**
     * Receives the bean behind the tapped button, which can be a NewFriendBean or a
     * SearchInfoBean, so implementations need to check its type.
     */
    public interface Accept {
        void accept(Object item);
    }
}
