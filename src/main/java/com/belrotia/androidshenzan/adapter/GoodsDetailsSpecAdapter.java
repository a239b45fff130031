/*
 * Shows the specification choices of a product, one row per spec with its name and a single-choice
 * grid of its values. Each row's grid has its own item adapter, and on reuse only that adapter's
 * data is swapped. The row index is stored in the grid's tag, and both the delayed preselection
 * and onItemClick read it back. Taps and default picks go to SpecOnItemClick as a pair of spec
 * index and value index. An optional map of earlier choices decides which cell is highlighted
 * first.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsDetailsSpecAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    protected List<GoodInfoBean.GoodsSpeInfo> listData;
    protected Context mContext;
    protected AdapterView.OnItemClickListener onItemClickListener;
    protected SpecOnItemClick specOnItemClick;

    /**
     * Holds the saved choice for each spec row, keyed by "item" plus the row index and holding the
     * chosen value's id. It is null when the three-argument constructor is used.
     */
    Map<String, Integer> mapSelect;


    public GoodsDetailsSpecAdapter(Context mContext, ArrayList<GoodInfoBean.GoodsSpeInfo> listData,
                                   SpecOnItemClick specOnItemClick) {
        this.mContext = mContext;
        this.listData = listData;
        this.specOnItemClick = specOnItemClick;
    }

    public GoodsDetailsSpecAdapter(Context mContext, ArrayList<GoodInfoBean.GoodsSpeInfo> listData,
                                   SpecOnItemClick specOnItemClick, Map<String, Integer> mapSelect) {
        this(mContext, listData, specOnItemClick);
        this.mapSelect = mapSelect;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_details_spec_popup_item, parent, false);
            vh = new ViewHolder();
            vh.label = (TextView) convertView.findViewById(R.id.goods_details_spec_label);
            vh.specialGridView = (SpecialGridView) convertView.findViewById(R.id.goods_details_spec_gridview);
            // Each inflated row gets its own value-grid adapter and listener; when the row is
            // reused, the grid keeps that adapter and only its data is replaced below.
            vh.goodsDetailsSpecItemAdapter = new GoodsDetailsSpecItemAdapter(mContext,
                    listData.get(position).getValues());
            vh.specialGridView.setAdapter(vh.goodsDetailsSpecItemAdapter);
            vh.specialGridView.setOnItemClickListener(this);
            vh.specialGridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.label.setText(listData.get(position).getName());
        vh.goodsDetailsSpecItemAdapter.listData = listData.get(position).getValues();
        vh.goodsDetailsSpecItemAdapter.notifyDataSetChanged();
        // The grid's tag carries the row index so that onItemClick and the delayed task can tell
        // which spec the grid belongs to.
        vh.specialGridView.setTag(position);
        final Integer selectedValueId = mapSelect != null ? mapSelect.get("item" + position) : null;
        // The preselected cell defaults to index 0. With mapSelect {"item1": 42} and row 1 values
        // whose ids are 40 and 42, the loop stops at index 1.
        int tempSelect = 0;
        if (selectedValueId != null) {
            for (int index = 0; index < listData.get(position).getValues().size(); index++) {
                if (listData.get(position).getValues().get(index).getId() == selectedValueId) {
                    tempSelect = index;
                    break;
                }
            }
        }
        final GridView grid = vh.specialGridView;
        final int selectedPosition = tempSelect;
        // The selection is applied 100 ms later because the grid may not have created its child
        // views yet; if the cell is still missing then, nothing happens. When there is no saved
        // choice, the default value is also reported through the callback, so the caller learns
        // the default selection.
        grid.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (grid.getChildAt(selectedPosition) != null) {
                    grid.getChildAt(selectedPosition).setSelected(true);
                    if (selectedValueId == null) {
                        specOnItemClick.onItemClick((int) grid.getTag(), selectedPosition);
                    }
                }
            }
        }, 100L);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the cells laid out at the moment are cleared before the tapped one is marked, which
        // leaves one highlighted cell per grid.
        for (int index = 0; index < adapterView.getChildCount(); index++) {
            adapterView.getChildAt(index).setSelected(false);
        }
        view.setSelected(true);
        specOnItemClick.onItemClick((int) adapterView.getTag(), i);
    }

    protected class ViewHolder {
        TextView label;
        SpecialGridView specialGridView;
        public GoodsDetailsSpecItemAdapter goodsDetailsSpecItemAdapter;
    }

    /**
     * Reports the spec row index and the index of the chosen value within that row.
     */
    public interface SpecOnItemClick {
        void onItemClick(int specPositon, int itemPositon);
    }
}
