/*
 * Shows a message list in the reverse of the stored order: get(i) reads msgs from the end, and
 * getItem, getItemViewType and getView all go through it. Sent and received messages inflate
 * different layouts chosen by isIsSelf. A Holder kept as the row's tag binds time, text and
 * avatar, and hides a row's time when it lies within ShowTimeGap of the row above.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.friend.MessageInfoBean;
import com.belrotia.androidshenzan.util.TimeFormat;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {

	public class Holder {

		protected ImgView mMessageListItemImg;
		protected TextView mMessageListItemTitle;
		protected TextView mMessageListItemTime;
		protected TextView mExpandableText;
		protected View mMessageRedDot;

		private Holder(View view) {
			mMessageListItemImg = (ImgView) view.findViewById(R.id.message_list_item_img);
			mMessageRedDot = view.findViewById(R.id.message_list_item_bar);
			mMessageListItemTitle = (TextView) view.findViewById(R.id.message_list_item_title);
			mMessageListItemTime = (TextView) view.findViewById(R.id.message_list_item_time);
			mExpandableText = (TextView) view.findViewById(R.id.expandable_text);
		}

		public void setData(int position) {
			MessageInfoBean data = get(position);
			String time = data.getAdd_time();
			// The first row always shows its time; later rows compare with the row displayed just
			// above.
			if (position > 0) {
				long topTime = TimeFormat.getTime(get(position - 1).getAdd_time());
				long itemTime = TimeFormat.getTime(data.getAdd_time());
				// Hidden when the two parsed times differ by less than 600000 and this row's
				// parsed time is not 0; e.g. times 300000 apart hide the second label.
				if (Math.abs(itemTime - topTime) < ShowTimeGap && 0 != itemTime)
					time = "";
			}
			if (TextUtils.isEmpty(time))
				mMessageListItemTime.setVisibility(View.GONE);
			else {
				mMessageListItemTime.setText(time);
				mMessageListItemTime.setVisibility(View.VISIBLE);
			}

			mExpandableText.setText(data.getMessage());
			mMessageListItemImg.setUrl(data.getHeadimg(), R.drawable.my_store_img);

		}

	}

	/**
	 * 10 * 60 * 1000 = 600000, compared with differences of TimeFormat.getTime values.
	 */
	public final int ShowTimeGap = 10 * 60 * 1000;
	private final ArrayList<MessageInfoBean> msgs;
	private final LayoutInflater layoutInflater;

	public MsgListAdapter(Activity activity, ArrayList<MessageInfoBean> msgs) {
		this.msgs = msgs;
		layoutInflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int i) {
		return get(i);
	}

	public MessageInfoBean get(int i) {
		// Reversed index: with 5 messages, position 0 reads msgs[4] and position 4 reads msgs[0].
		return msgs.get(msgs.size() - 1 - i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 for own messages and 0 for others, so recycled rows keep the layout chosen in
		// getView.
		return get(position).isIsSelf() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder viewHolder = null;
		if (convertView == null) {
			// The layout uses the same isIsSelf test as getItemViewType, which is what makes
			// reusing a convertView of the same type valid.
			convertView = layoutInflater.inflate(get(position).isIsSelf()
					? R.layout.friend_msg_list_send_item : R.layout.friend_msg_list_receive_item
					, parent
					, false);
			viewHolder = new Holder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}
		viewHolder.setData(position);
		return convertView;
	}

}
