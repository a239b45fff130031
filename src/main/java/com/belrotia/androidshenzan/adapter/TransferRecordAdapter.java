/*
 * Shows transfer records in a RecyclerView as alternating headers and record lists, choosing each
 * row's layout from the parity of its position alone. Even positions get a header showing the
 * entry's title, expense and income. Odd positions get a RecordListView filled from the entry's
 * items through a new RecordListAdapter. The data list therefore has to alternate header entries
 * and item entries, starting with a header, and addAll appends to it while reporting only the
 * inserted range.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.TransferRecordInfoBean;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.List;

public class TransferRecordAdapter extends RecyclerView.Adapter {
    //创建两个常量来区分不同的布局的类型
    private static final int TYPE_TITLE = 101;
    /**
     * The two view type codes only need to differ from each other; getItemViewType returns them
     * and onCreateViewHolder turns them into the matching holder class.
     */
    private static final int TYPE_ITEM = 102;

    protected Context mContext;
    protected List<TransferRecordInfoBean> listData;

    public TransferRecordAdapter(Context mContext, List<TransferRecordInfoBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {//若果是title类型，使用title布局
            View mView = LayoutInflater.from(mContext).inflate(R.layout.member_transfer_record_expandable_group, parent, false);
            return new TitleViewHolder(mView);
        } else {//否则使用item布局
            View mView = LayoutInflater.from(mContext).inflate(R.layout.member_transfer_record_expandable_child, parent, false);
            return new ItemViewHolder(mView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which lines up with getItemViewType because
        // onCreateViewHolder built the holder from that type.
        if (holder instanceof TitleViewHolder) {//若果是TitleViewHOlder类型，设置title上的文字
            ((TitleViewHolder) holder).time.setText(listData.get(position).getTitle());
            ((TitleViewHolder) holder).expend.setText(listData.get(position).getExpend());
            ((TitleViewHolder) holder).income.setText(listData.get(position).getIncome());
        } else if (holder instanceof ItemViewHolder) {//否则设置item里面的文本、
            // A new RecordListAdapter is built on each bind, so a recycled child row never keeps
            // the previous entry's records.
            RecordListAdapter adapter = new RecordListAdapter(mContext, listData.get(position).getItems());
            ((ItemViewHolder) holder).recordListView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //重点：在这个方法中区分哪个位置使用哪种布局
        if (position % 2 == 0) {//若果position是2的倍数使用title布局
            // For five entries, positions 0, 2 and 4 are headers and 1 and 3 are record lists; the
            // entries' content plays no part in the choice.
            return TYPE_TITLE;
        } else {//否则使用item布局
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        protected TextView time;

        protected TextView expend;
        protected TextView income;

        public TitleViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.member_transfer_record_group_tiem);
            expend = (TextView) itemView.findViewById(R.id.member_transfer_record_group_expend);
            income = (TextView) itemView.findViewById(R.id.member_transfer_record_group_income);
        }
    }

    /**
     * Holds the nested RecordListView that lists one entry's records.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        protected RecordListView recordListView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            recordListView = (RecordListView) itemView.findViewById(R.id.record_expand_child_listview);
        }
    }

    /**
     * Reporting only the new range lets RecyclerView insert rows without rebinding the existing
     * ones; with four entries and two added, positions 4 and 5 are inserted and 4, being even,
     * becomes a header. A null batch leaves the list unchanged but still triggers a full refresh.
     */
    public void addAll(List<TransferRecordInfoBean> datas) {
        if (datas != null) {
            int start = listData.size();
            listData.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        } else {
            notifyDataSetChanged();
        }
    }
}
