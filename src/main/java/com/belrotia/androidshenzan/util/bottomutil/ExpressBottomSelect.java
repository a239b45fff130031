/*
 * Tracks the chosen delivery method for each goods group on an order confirmation list. init seeds
 * shippingIdMap with the id of each group's first shipping option, under keys "shippingId" plus
 * the group index. bottomPopupWindows opens a bottom list for one group and stores that group, its
 * options and its index in fields. The item listener then writes the picked index back into the
 * group bean and replaces that group's map entry. The listeners read those fields, so they rely on
 * bottomPopupWindows having run first, and getSelectAttr turns the map into a comma-separated id
 * string.
 */
package com.belrotia.androidshenzan.util.bottomutil;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ComfirmOrderAllGoodsAdapter;
import com.belrotia.androidshenzan.adapter.ExpressPopupAdapter;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExpressBottomSelect {

    private final Activity activity;
    protected String expressTitle = "";
    protected ExpressPopupAdapter expressPopupAdapter;
    /**
     * Values are Integer shipping ids. Groups with no options never get a key, so the joined
     * result can hold fewer ids than there are groups.
     */
    public Map<String, Object> shippingIdMap = new HashMap<String, Object>();
    protected int SHIPPING_ID;
    List<GoodsOrderGoodListBean.EMSListBean> shippingListBeen;
    /**
     * Index of the group whose popup is open; the item listener uses it to build the map key.
     */
    protected int parentPosition = 0;
    protected PopupWindow window;
    private GoodsOrderGoodListBean GoodsOrderGoodListBeen;


    public ExpressBottomSelect(Activity activity) {
        this.activity = activity;
    }

    public void init(List<GoodsOrderGoodListBean> datas) {
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) != null && (datas.get(i).getShoppingList() != null) && (datas.get(i).getShoppingList().size() > 0)) {
                    // Seeds the group with its first option's id; a later click in the popup
                    // replaces it.
                    SHIPPING_ID = ((GoodsOrderGoodListBean.EMSListBean) datas.get(i).getShoppingList().get(0)).getShipping_id();
                    shippingIdMap.put("shippingId" + i, SHIPPING_ID);
                }
            }
        }
    }

    //选择配送方式的底部弹出菜单
    public void bottomPopupWindows(final GoodsOrderGoodListBean data, final int pos, View bottomgview, final ComfirmOrderAllGoodsAdapter mComfirmOrderAllGoodsAdapter) {
        GoodsOrderGoodListBeen = data;
        shippingListBeen = data.getShoppingList();
        // The group and list fields have already been replaced, but parentPosition and window keep
        // their earlier values when this returns.
        if ((shippingListBeen == null) || (shippingListBeen.size() < 1)) {
            ToastUtil.ShowShort(activity, "没有可选择的快递信息");
            return;
        }
        parentPosition = pos;
        View contentView = activity.getLayoutInflater().inflate(R.layout.goods_order_express_popup, null);
        ListView listView = (ListView) contentView.findViewById(R.id.goods_order_express_popup_listview);
        LinearLayout close = (LinearLayout) contentView.findViewById(R.id.goods_order_express_popup_close);
        expressPopupAdapter = new ExpressPopupAdapter(activity, shippingListBeen);
        // The bean's saved index must lie inside shippingListBeen, or the get on the next line
        // throws.
        expressPopupAdapter.setSelectPosition(data.getShopping_list_select());
        // Name "EMS" with code "ems" gives "EMS(ems)".
        expressTitle = shippingListBeen.get(data.getShopping_list_select()).getShipping_name() + "(" + shippingListBeen.get(data.getShopping_list_select()).getShipping_code() + ")";
        listView.setAdapter(expressPopupAdapter);
        listView.setOnItemClickListener(expressItemListener);
        close.setOnClickListener(popupListener);
        // On dismiss, the runnable refreshes the confirm-order list so it shows the new choice;
        // WindowUtil also undims the activity.
        window = WindowUtil.showWindows(activity, contentView, bottomgview, new Runnable() {
            @Override
            public void run() {
                mComfirmOrderAllGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 快递适配器中item的点击事件
     */
    protected AdapterView.OnItemClickListener expressItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the option list from the most recent bottomPopupWindows call.
            SHIPPING_ID = shippingListBeen.get(position).getShipping_id();
            //更改商品的配送方式选择
            GoodsOrderGoodListBeen.setShopping_list_select(position);
            expressTitle = shippingListBeen.get(position).getShipping_name() + "(" + shippingListBeen.get(position).getShipping_code() + ")";
            shippingIdMap.put("shippingId" + parentPosition, SHIPPING_ID);
            expressPopupAdapter.setSelectPosition(position);
            expressPopupAdapter.notifyDataSetChanged();
            // Dismissing runs the dismiss runnable, which refreshes the order list.
            window.dismiss();
        }
    };

    /**
     * Joins ids with commas in group index order. An empty map gives "".
     */
    public String getSelectAttr() {
        StringBuilder selectAttr = new StringBuilder();
        List<String> keys = new ArrayList<String>(shippingIdMap.keySet());
        // Keys share a prefix, so comparing length first and then text orders them by index.
        // "shippingId2" sorts before "shippingId10", which a plain string sort would reverse.
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int d = a.length() - b.length();
                return d != 0 ? d : a.compareTo(b);
            }
        });
        Iterator<String> iterable = keys.iterator();
        while (iterable.hasNext()) {
            selectAttr.append(shippingIdMap.get(iterable.next())).append(",");
        }
        String shippingResult = selectAttr.toString();
        // Drops the trailing comma; for example, ids 3 and 7 build "3,7," and become "3,7".
        if (shippingResult.length() > 0) {
            shippingResult = shippingResult.substring(0, shippingResult.length() - 1);
        }
        LogUtil.d(" shippingI= " + shippingResult);
        return shippingResult;
    }

    protected View.OnClickListener popupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Only the close view is wired to this listener, yet the id is still checked before
            // dismissing.
            if (i == R.id.goods_order_express_popup_close) {
                window.dismiss();
            }
        }
    };


}
