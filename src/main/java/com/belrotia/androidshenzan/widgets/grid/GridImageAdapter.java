/*
 * A RecyclerView adapter for a grid of chosen pictures, backed by its own list of ImageBean. Each
 * picture cell shows the image and a delete button. While fewer than selectMax pictures are held,
 * one more cell at the end shows the add button. Clicks go to the PicAllClickListener, and a
 * delete removes the picture from the list before the listener is told.
 */
package com.belrotia.androidshenzan.widgets.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：每张图可删除；不满 selectMax 张时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final PicAllClickListener listener;
    private final List<ImageBean> list = new ArrayList<>();
    private int selectMax = 9;

    public interface PicAllClickListener {
        void onAddPicClick();

        void onDelPicClick(ImageBean data);
    }

    public GridImageAdapter(Context context, PicAllClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Returns the live list; callers that add pictures to it must call a notify method themselves.
     */
    public List<ImageBean> getList() {
        return list;
    }

    /**
     * Changes the picture limit; call notifyDataSetChanged afterward so the add cell appears or
     * disappears.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells, and 9 pictures give 9 cells with no
        // add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the extra add cell sits at position list.size(); all three views are reset because
        // one holder can serve both kinds of cell.
        if (position == list.size()) {
            holder.img.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddPicClick();
                }
            });
            return;
        }
        ImageBean bean = list.get(position);
        holder.add.setVisibility(View.GONE);
        holder.img.setVisibility(View.VISIBLE);
        holder.del.setVisibility(View.VISIBLE);
        // A local uri takes priority over the url when both are set.
        if (bean.getUri() != null) {
            holder.img.setUrl(bean.getUri());
        } else {
            holder.img.setUrl(bean.getUrl());
        }
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after earlier deletes; a
                // holder no longer in the adapter gives -1 and is ignored.
                int index = holder.getAdapterPosition();
                if (index < 0 || index >= list.size()) return;
                ImageBean removed = list.remove(index);
                // A full refresh, so the add cell returns once the count drops below selectMax.
                notifyDataSetChanged();
                listener.onDelPicClick(removed);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImgView img;
        final View add, del;

        ViewHolder(View view) {
            super(view);
            img = (ImgView) view.findViewById(R.id.grid_img);
            add = view.findViewById(R.id.grid_add);
            del = view.findViewById(R.id.grid_del);
        }
    }
}
