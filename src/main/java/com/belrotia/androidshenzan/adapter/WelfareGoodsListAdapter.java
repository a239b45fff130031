/*
 * Lists welfare goods rows that each offer one of two buttons, chosen by the page number given at
 * construction: page 1 shows btn and hides btnd, and any other page does the reverse. The adapter
 * itself is the click listener for both buttons and forwards the clicked view to the ReceiveBtn
 * callback.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.belrotia.androidshenzan.R;

import java.util.List;

public class WelfareGoodsListAdapter extends BaseAdapter implements View.OnClickListener {
    public  Context mContext;
    public  List<String> listData;
    public  ReceiveBtn receiveBtn;
    public  int        mPage;
    public  ViewHolder vh;

    public WelfareGoodsListAdapter(Context mContext, List<String> listData, ReceiveBtn receiveBtn, int page) {
        this.mContext = mContext;
        this.listData = listData;
        this.receiveBtn = receiveBtn;
        this.mPage = page;
    }

    /**
     * Only the clicked view reaches the callback, not the row position or its data, so the
     * receiver can tell clicks apart only through the view.
     */
    @Override
    public void onClick(View v) {
        receiveBtn.click(v);
    }

    public interface ReceiveBtn {
        void click(View v);
    }


    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.welfare_goods_fragment_item, parent, false);
            vh = new ViewHolder();
            vh.btn = (Button) convertView.findViewById(R.id.welfare_goods_item_btn);
            vh.btnd = (Button) convertView.findViewById(R.id.welfare_goods_item_btnd);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // GONE rather than INVISIBLE drops the hidden button from layout, so the visible one takes
        // its place.
        if (mPage == 1) {
            vh.btn.setVisibility(View.VISIBLE);
            vh.btnd.setVisibility(View.GONE);
        } else {
            vh.btn.setVisibility(View.GONE);
            vh.btnd.setVisibility(View.VISIBLE);
        }
        // Set on every bind, so recycled rows get the listener too.
        vh.btn.setOnClickListener(this);
        vh.btnd.setOnClickListener(this);
        return convertView;
    }

    class ViewHolder {
        Button   btn;
        Button   btnd;
    }

}
