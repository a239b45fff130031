/*
 * ListView adapter that lists cities grouped under province headers. Each row shows its city, and
 * shows the province header only when it differs from the previous row's province. Headers
 * therefore appear once per run of equal provinces in list order, and a province that reappears
 * later gets a second header. getItem returns null and getItemId returns 0 for every row, so row
 * data can be read only from the list passed in.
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
import com.belrotia.androidshenzan.manage.bean.SuperMarketCityBean;

import java.util.ArrayList;

public class CitySelectAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<SuperMarketCityBean> superMarketCityBeans;
    private final LayoutInflater layoutInflater;

    public CitySelectAdapter(Activity activity,
                             ArrayList<SuperMarketCityBean> list) {
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
        superMarketCityBeans = list;
    }

    @Override
    public int getCount() {
        return AdapterUtils.getListSize(superMarketCityBeans);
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
        View view;
        Holder holder;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.act_super_city_list_item, parent, false);
            holder = new Holder(view);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // The first row has no previous province, so its header is always shown. Example: rows (A,
        // x), (A, y), (B, z) show header A on row 0, none on row 1, and B on row 2.
        String last = null;
        if (position > 0) {
            last = superMarketCityBeans.get(position-1).getProvince();
        }
        holder.setData(last, superMarketCityBeans.get(position));
        return view;
    }

    class Holder {
        protected TextView mProvince;
        protected TextView mCity;

        Holder(View view) {
            mProvince = (TextView) view.findViewById(R.id.province);
            mCity = (TextView) view.findViewById(R.id.city);
            // The holder is stored in the tag so recycled rows find it in the convertView branch.
            view.setTag(this);
        }

        void setData(String last, SuperMarketCityBean bean) {
            if (TextUtils.isEmpty(last) || !last.equals(bean.getProvince())) {
                mProvince.setText(bean.getProvince());
                AdapterUtils.Visible(true, mProvince);
            } else {
                // GONE rather than INVISIBLE, so rows under an already-shown header leave no empty
                // gap.
                AdapterUtils.Visible(false, mProvince);
            }
            mCity.setText(bean.getCity());
        }
    }
}
