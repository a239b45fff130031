/*
 * Supplies a RecyclerView with one row per string in the list, and can use a view supplied by the
 * caller for the first row. Position 0 is always typed as the header, but onCreateViewHolder uses
 * the header view only after setHeaderView has stored one. Until then every row, position 0
 * included, is inflated from the gift item layout. Every created row uses the adapter itself as
 * its click listener, which forwards clicks to the listener set through setOnItemClickListener.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;

import java.util.List;

/**
 * 会员之家礼包适配器
 */
public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to choose
     * between the header view and an inflated gift row.
     */
    private static final int HEADER = 0;
    private static final int NOMAL = 1;

    private Context mContext;
    private List<String> listData;
    private View headerView;
    public MyGiftAdapter(Context context, List<String> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Reports the clicked view with a fixed string instead of the row's item, for header
            // and gift rows alike.
            mOnItemClickListener.onItemClick(v, "测试数据");
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data1);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //setting method
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces an insertion at position 0, but getItemCount still returns only the list size,
        // so the header takes the first list slot rather than adding a row.
        notifyItemInserted(0);
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return HEADER;
        }else{
            return NOMAL;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == HEADER) {
            headerView.setOnClickListener(this);
            return new HeaderViewHolder(headerView);
        }
        View inflater = LayoutInflater.from(mContext).inflate(R.layout.member_gift_item, parent, false);
        inflater.setOnClickListener(this);
        return new GiftViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    private class GiftViewHolder extends RecyclerView.ViewHolder {

        public GiftViewHolder(View itemView) {
            super(itemView);
        }
    }
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
