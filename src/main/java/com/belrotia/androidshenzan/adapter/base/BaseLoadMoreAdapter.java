/*
 * Drives a paged RecyclerView list. A scroll listener set in the constructor spots the last row,
 * sets isLoading, appends a progress row and calls the OnLoadMoreListener. The caller's page comes
 * back through addAll or updateData, which clear isLoading and refresh the list, so the progress
 * row goes away. Subclasses pass the row layout id and bind each item in convert.
 */
package com.belrotia.androidshenzan.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterbase.ProgressViewHolder;

import java.util.List;

/**
 * List adapter with a loading row at the end. Scrolling down to the last row asks the
 * OnLoadMoreListener for the next page; the row shows until addAll or updateData hands in the
 * answer. The list passed in is the one shown and changed, so callers may index it directly.
 */
public abstract class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    /**
     * True from the moment the last row is reached until addAll or updateData runs; while true it
     * blocks further load requests and adds one row to getItemCount.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;

    public BaseLoadMoreAdapter(Context context, final RecyclerView recyclerView, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Skips upward or zero scrolls, a fetch already running, a missing listener, and
                // layout managers outside the LinearLayoutManager family (GridLayoutManager
                // counts, as it extends it).
                if (dy <= 0 || isLoading || mOnLoadMoreListener == null
                        || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                // For example, 10 items and no loading row give a count of 10, so seeing index 9
                // asks for the next page.
                if (last >= getItemCount() - 1) {
                    // Set before posting so that later scroll events in the same gesture do not
                    // start a second request.
                    isLoading = true;
                    // Not inside the scroll callback: RecyclerView may be in a layout pass.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // isLoading is already true, so the count now includes the row at
                            // index mDatas.size(), the one being announced.
                            notifyItemInserted(mDatas.size());
                            mOnLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }

    public BaseLoadMoreAdapter(Context context, RecyclerView recyclerView, List<T> datas, int layoutId,
                               OnLoadMoreListener onLoadMoreListener) {
        this(context, recyclerView, datas, layoutId);
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public abstract void convert(Context context, RecyclerView.ViewHolder holder, T t);

    @Override
    public int getItemViewType(int position) {
        // Any index past the data, in practice only mDatas.size(), is the loading row.
        return position < mDatas.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOADING) {
            return new ProgressViewHolder(inflater.inflate(R.layout.a_load_more, parent, false));
        }
        // Item rows are BaseViewHolder instances, so convert may cast its holder to that type.
        final BaseViewHolder holder = new BaseViewHolder(inflater.inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition gives the row's current place, so after removals the click
                    // reports the position shown; only item rows get this listener.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(mContext, holder, mDatas.get(position));
        }
    }

    /**
     * Counts the loading row only while a page is being fetched, so an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        return mDatas.size() + (isLoading ? 1 : 0);
    }

    /**
     * Ends loading; clear empties the list first (page 1). A null list adds nothing.
     */
    public void addAll(List<T> list, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        addAll(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents; null leaves the list empty.
     */
    public void updateData(List<T> list) {
        // When given the adapter's own list, clearing first would empty the source too, so the
        // contents are kept and only the loading state is reset.
        if (list != mDatas) {
            mDatas.clear();
            if (list != null) {
                mDatas.addAll(list);
            }
        }
        isLoading = false;
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Removes with no bounds check, so an index outside the list throws; the whole list is
        // redrawn afterwards.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void removeData(T item) {
        // Matches by equals and removes only the first equal entry; an item not found leaves the
        // list unchanged.
        int position = mDatas.indexOf(item);
        if (position >= 0) {
            removeData(position);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
