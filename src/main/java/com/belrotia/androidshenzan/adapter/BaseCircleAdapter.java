/*
 * RecyclerView adapter that shows each item's toString in a text cell and highlights one selected
 * position. onBindViewHolder stores each row's position in its view tag. The click listener added
 * by createView reads that tag back, records it as select, notifies the ItemClick listener and
 * redraws so setSelected matches the new choice. Subclasses can replace createView and
 * getBackGround, but a replacement view gets no click handling unless it adds its own.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * recyclerView 通用Adapter
 */
public class BaseCircleAdapter<T> extends RecyclerView.Adapter{
    Context context;
    List<T> arrayList;
    /**
     * -1 means no row is selected, so no position matches it in onBindViewHolder.
     */
    private int select = -1;
    private ItemClick click;

    public BaseCircleAdapter(Context context, List<T> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Replaces the contents of the list passed to the constructor in place. A null argument keeps
     * the current items but still triggers a redraw.
     */
    public void notifyData(List<T> temp){
        if (temp != null) {
            arrayList.clear();
            arrayList.addAll(temp);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent);//复写createView来自定义view
        // 0 means no background resource, which leaves the inflated layout's own background.
        if (getBackGround()!=0){
        view.setBackgroundResource(getBackGround());//复写getBackGround定义背景
        }
        return new BaseViewHolder(view);
    }

    public void setOnItemClick(ItemClick click) {
        this.click = click;
    }

    public interface ItemClick{
        public void click(int position, Object select);
    }

    public View createView(ViewGroup parent) {
        LayoutInflater i = LayoutInflater.from(context);
        View v = i.inflate(R.layout.text_grid_item2,parent,false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only after the row has been bound, because the position tag is set in
                // onBindViewHolder.
                select = (int) v.getTag();
                if (click != null) {
                    click.click(select, arrayList.get(select));
                }
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Redraws only when the selection actually changes; passing -1 clears it.
     */
    public void setSelect(int position){
        if (select != position) {
            select = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View rightimg = holder.itemView.findViewById(R.id.select_grid_item_text);
        if (rightimg instanceof TextView) {
              ((TextView) rightimg).setText(arrayList.get(position).toString());
        }
        holder.itemView.setSelected(position == select);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public int getBackGround(){
        return 0;
    }
}
