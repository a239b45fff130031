/*
 * Turns a parcel-tracking result into a SimpleAdapter with one row per tracking entry, each
 * showing its time, date and description.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.ExpressInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressAdapterUtil {
    public static ListAdapter getAdapter(final Activity activity, final ExpressInfoBean bean) {
        List<Map<String, String>> listData = new ArrayList<>();
        // A null bean or a null entry list gives an adapter with no rows instead of failing.
        if (bean != null && bean.getContext() != null) {
            for (int index = 0; index < bean.getContext().size(); index++) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("time", bean.getContext().get(index).getTimeh());
                data.put("year", bean.getContext().get(index).getTime());
                data.put("content", bean.getContext().get(index).getDesc());
                listData.add(data);
            }
        }
        // The key array and the view-id array are matched by index, so time, year and content fill
        // the three text views in that order.
        return new SimpleAdapter(
                activity,
                listData,
                R.layout.picked_up_item,
                new String[]{"time", "year", "content"},
                new int[]{R.id.picked_up_item_time, R.id.picked_up_item_year, R.id.picked_up_item_content});
    }
}
