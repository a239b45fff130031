/*
 * A base RecyclerView adapter over a list. Subclasses name the row layout and fill each row view
 * by position. This class inflates the rows, wraps each in a bare ViewHolder and reports row
 * clicks by position.
 */
package com.belrotia.androidshenzan.widgets.photo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 横向图片条的适配器：子类给出条目布局并填充条目，点击条目时回调位置
 */
public abstract class GalleryAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Kept by reference, not copied; a null list shows no rows.
     */
    protected List<T> arrayList;
    private ItemClick itemClick;

    public interface ItemClick {
        void click(int position);
    }

    public GalleryAdapter(Context context, List<T> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    protected abstract int getItemLayoutId();

    protected abstract void setData(View view, int position);

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        setData(holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time so it stays right after inserts or removals; a
                // row already removed gives -1.
                if (itemClick != null) itemClick.click(holder.getAdapterPosition());
            }
        });
    }
}
