/*
 * Bottom popup where the user picks a goods item's attribute values and quantity, then creates an
 * order or adds it to the cart. A caller passes a GoodInfoBean through onClick or show. initSimple
 * stores it and asks GoodsManager for full details, which come back through hasInfo and may
 * rebuild the popup if nothing has been picked yet. Picks live in mapSelect (value ids) and
 * mapSelectName (labels), keyed by property position, and SelectNum holds the quantity. reset
 * clears all three and drops popupView, so the next initView inflates the layout again with the
 * current goodsInfo.
 */
package com.belrotia.androidshenzan.adapter.click;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.GoodsDetailsSpecAdapter;
import com.belrotia.androidshenzan.manage.GoodsManager;
import com.belrotia.androidshenzan.manage.ShoppingCartManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.bottomutil.WindowUtil;
import com.belrotia.androidshenzan.widgets.AmountView;

import java.util.HashMap;
import java.util.Map;

public class BuyDialog implements BuyClick<GoodInfoBean>, GoodsManager.GoodDetailsInterface {

    /**
     * Quantity from the AmountView; it starts at 1, reset() puts it back to 1, and isNew treats 1
     * as untouched.
     */
    protected int     SelectNum  = 1;
    /**
     * Comma-joined value ids, rebuilt from mapSelect on every action click before it goes to the
     * cart or order call.
     */
    protected String  SelectAttr = "";
    private   PopupWindow window;
    private View                      popupView;
    private GoodInfoBean goodsInfo;
    /**
     * Anchor of the popup while it is shown; hasInfo rebuilds the popup only when this is
     * non-null, and both dismiss and the dismiss listener clear it.
     */
    private View      locationView;
    /**
     * Flag from the last show(anchor, flag), reused by showFlash when the popup is rebuilt.
     */
    private int       oldFlag;//选择类型
    //选择器
    protected Map<String, Integer> mapSelect;
    /**
     * Labels of the chosen values keyed "name"+position, parallel to mapSelect, which holds value
     * ids keyed "item"+position.
     */
    protected Map<String, String>  mapSelectName;
    protected AmountView.OnAmountChangeListener amountChangeListener = new AmountView.OnAmountChangeListener() {
        @Override
        public void onAmountChange(View view, int amount) {
            // Toasts only when the reported amount equals the current one and is at or above
            // stock, e.g. stock 5, SelectNum 5, amount 5.
            if (SelectNum == amount && amount >= goodsInfo.getGoods_number()) {
                ToastUtil.show(mAct, "没有更多库存！");
            }
            SelectNum = amount;
        }
    };
    protected View.OnClickListener              popupListener    = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel clears choices and the cached view, then falls through to dismiss.
            if (v.getId() == R.id.goods_details_popup_cancel) {
                reset();
            } else {
                SelectAttr = getSelectAttr();
                // Each property needs one mapSelect entry, so with 2 properties and 1 pick the
                // early return keeps the popup open; items with a null property list skip the
                // check.
                if (goodsInfo != null && goodsInfo.getProperty() != null && goodsInfo.getProperty().size() != mapSelect.size()) {
                    ToastUtil.show(mAct, "请选择商品属性");
                    return;
                }
                switch (v.getId()) {

                    case R.id.goods_details_to_pay:
                    case R.id.goods_details_popup_buy_commit://立即购买、购买

                        // The pay button and the buy-commit button both create an order from the
                        // goods id, quantity and attribute string.
                        ShoppingCartManager.getInstance().createOrder(mAct, goodsInfo.getGoods_id(), SelectNum, SelectAttr);
                        break;
                    case R.id.goods_details_spec_add_cart://加入购物车

                        // The cart result message goes to baseInterface, which only toasts it.
                        ShoppingCartManager.getInstance().addCart(baseInterface, goodsInfo.getGoods_id(), SelectNum, SelectAttr);
                        break;

                }
            }
            // Reached after cancel or a finished action, never after the missing-attribute return.
            dismiss();
        }
    };
    protected GoodsDetailsSpecAdapter.SpecOnItemClick specOnItemClick = new GoodsDetailsSpecAdapter.SpecOnItemClick() {
        @Override
        public void onItemClick(int pos, int index) {
            // pos is the property index and index the value within it; a new pick for the same
            // property overwrites its entry.
            mapSelect.put("item" + pos, goodsInfo.getProperty().get(pos).getValues().get(index).getId());
            mapSelectName.put("name" + pos, goodsInfo.getProperty().get(pos).getValues().get(index).getLabel());
            // Joins labels in the map's iteration order, e.g. "Red" and "XL" give "Red,XL" with
            // the trailing comma cut, and shows them in speSelectName.
            StringBuilder attrstr = new StringBuilder();
            for (String value : mapSelectName.values()) {
                attrstr.append(value).append(",");
            }
            String str = attrstr.toString();
            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
            speSelectName.setText(str);

        }
    };
    private TextView                    speSelectName;
    private final Activity mAct;
    /**
     * Runs on every dismissal of the window and pairs with WindowUtil.setWindowChange in
     * show(View).
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            WindowUtil.setWindowNormal(mAct);
            locationView = null;
        }
    };
    BaseInfoInterface baseInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean baseBean) {
            ToastUtil.show(mAct,msg);
        }
    };

    /**
     * The activity serves for inflation, toasts, finishing checks and as the order context.
     */
    public BuyDialog(Activity act) {
        mAct = act;
        mapSelect = new HashMap<>();
        mapSelectName = new HashMap<>();
    }


    /**
     * Flag 0 shows the choose-commit buttons and hides buy-commit.
     */
    @Override
    public void onClick(View v, GoodInfoBean data) {
        show(v, 0, data);
    }

    public void show(View v, int flag, GoodInfoBean data) {
        initSimple(data);
        show(v, flag);
    }

    private void initSimple(GoodInfoBean data) {
        // Reinitialises only for the first item, or for a non-null item whose id is non-empty and
        // differs; the same id keeps the current picks and view.
        if (data != null && (goodsInfo == null || (!TextUtils.isEmpty(data.getGoods_id()) && !data.getGoods_id().equals(goodsInfo.getGoods_id())))) {
            // Clears the old item's picks and inflated view so they aren't reused for the new
            // item.
            if (goodsInfo != null) {
                reset();
            }
            init(data);
            // The details arrive later through hasInfo on this object.
            GoodsManager.getInstance().getGoodDetails(this, data.getGoods_id(), false, false);
        }
    }

    public void init(GoodInfoBean data) {
        this.goodsInfo = data;
    }

    public void show(View anchor, int flag) {
        // Nothing is shown until initSimple or init has set an item.
        if (goodsInfo == null) {
            return;
        }
        initView(flag);
        show(anchor);
        // Stored after show(anchor) because its dismiss() call nulls locationView.
        oldFlag = flag;
        locationView = anchor;
    }

    /**
     * Rebuilds the view and shows it again at the stored anchor with the stored flag.
     */
    private void showFlash() {
        if (goodsInfo == null) {
            return;
        }
        initView(oldFlag);
        show(locationView);
    }


    @Override
    public void hasInfo(String msg, GoodInfoBean info) {
        // Ignores responses that arrive after the activity began finishing.
        if (mAct.isFinishing()) {
            return;
        }
        // Accepts details only for the item still set and only while nothing is picked, so a late
        // response never wipes the user's choices.
        if (info != null && goodsInfo != null && !TextUtils.isEmpty(info.getGoods_id()) && info.getGoods_id().equals(goodsInfo.getGoods_id()) && isNew()) {
            goodsInfo = info;
            if (!AdapterUtils.isEmpty(info.getProperty())) {
                if (locationView != null) {
                    // Dropping popupView makes showFlash inflate a fresh view with the property
                    // list.
                    reset();
                    showFlash();
                }
            }
        }
    }

    /**
     * Does nothing when no window is open.
     */
    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
            locationView = null;
        }
    }

    /**
     * A null anchor shows nothing.
     */
    private void show(View vlimit) {
        if (vlimit == null) {
            return;
        }
        // Closes any current window first so only one popup exists; this also clears locationView.
        dismiss();
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnDismissListener(onDismissListener);
        window.setAnimationStyle(R.style.popup_window_anim);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.update();
        // Shown at the bottom centre over the anchor's window.
        window.showAtLocation(vlimit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowUtil.setWindowChange(mAct);

    }

    /**
     * 初始化属性展示
     *
     * @param flag 指定显示那个布局 0 无按钮 1 只显示购买
     */
    protected void initView(int flag) {//选择器
        // Inflated once and reused; the header, listeners, spec list and amount view are set only
        // here, so a changed goodsInfo appears only after reset().
        if (this.popupView == null) {
            popupView = mAct.getLayoutInflater().inflate(R.layout.goods_details_spec_popup, null);
            LinearLayout to_pay = (LinearLayout) popupView.findViewById(R.id.goods_details_to_pay);

            SimpleDraweeView popup_img = (SimpleDraweeView) popupView.findViewById(R.id.goods_details_popup_img);//视图
            LinearLayout spec_add_cart = (LinearLayout) popupView.findViewById(R.id.goods_details_spec_add_cart);
            ImageView       cancel    = (ImageView) popupView.findViewById(R.id.goods_details_popup_cancel);
            TextView popup_price    = (TextView) popupView.findViewById(R.id.goods_details_popup_price);
            TextView popup_number   = (TextView) popupView.findViewById(R.id.goods_details_popup_number);//库存或限购
            ListView popup_listview = (ListView) popupView.findViewById(R.id.goods_details_popup_listview);

            speSelectName = (TextView) popupView.findViewById(R.id.goods_details_popup_select_name);

            popup_img.setImageURI(goodsInfo.getGoods_img());
            popup_number.setText(String.valueOf(goodsInfo.getGoods_number()));
            popup_price.setText(String.valueOf(goodsInfo.getShop_price()));

            cancel.setOnClickListener(popupListener);

            to_pay.setOnClickListener(popupListener);
            spec_add_cart.setOnClickListener(popupListener);

            // Items without properties hide both the spec list and the selected-labels text.
            if (AdapterUtils.isEmpty(goodsInfo.getProperty())) {
                popup_listview.setVisibility(View.GONE);
                speSelectName.setVisibility(View.GONE);
            } else {
                // The adapter gets mapSelect too, and specOnItemClick records each pick.
                GoodsDetailsSpecAdapter specAdapter = new GoodsDetailsSpecAdapter(mAct, goodsInfo.getProperty(), specOnItemClick, mapSelect);
                popup_listview.setAdapter(specAdapter);
            }

            AmountView amountView = (AmountView) popupView.findViewById(R.id.amount_view);
            // The stock count becomes the AmountView's storage limit.
            amountView.setGoods_storage(goodsInfo.getGoods_number());
            amountView.setOnAmountChangeListener(amountChangeListener);

        }
        // Button visibility is set on every call, so a reused view can switch between flag 0 and
        // 1.
        LinearLayout buy_commit = (LinearLayout) popupView.findViewById(R.id.goods_details_popup_buy_commit);
        LinearLayout choose_commit = (LinearLayout) popupView.findViewById(R.id.goods_details_popup_choose_commit);
        switch (flag) {//0 无按钮 1 只显示购买
            case 0:
                buy_commit.setVisibility(View.GONE);
                choose_commit.setVisibility(View.VISIBLE);//显示商品购买按钮
                break;
            case 1://只显示购买
                choose_commit.setVisibility(View.GONE);
                buy_commit.setVisibility(View.VISIBLE);
                // The buy-commit listener is attached only for flag 1; other flags leave
                // visibility unchanged.
                buy_commit.setOnClickListener(popupListener);
                break;
            default:
                break;
        }
    }

    //选择器
    protected String getSelectAttr() {
        // Joins value ids, e.g. ids 12 and 30 give "12,30"; no picks give "".
        StringBuilder attrstr = new StringBuilder();
        for (Integer value : mapSelect.values()) {
            attrstr.append(value).append(",");
        }
        String str = attrstr.toString();
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        LogUtil.d("attrstr= " + str);
        return str;
    }

    /**
     * Leaves the window and locationView alone; callers dismiss or show again themselves.
     */
    private void reset() {
        SelectNum = 1;
        if (mapSelect != null) {
            mapSelect.clear();
        }
        if (mapSelectName != null) {
            mapSelectName.clear();
        }
        popupView = null;
    }

    /**
     * True when no values are picked and the quantity is still 1.
     */
    private boolean isNew() {
        return mapSelect.isEmpty() && mapSelectName.isEmpty() && SelectNum == 1;
    }

    /**
     * Closes the popup and drops the view so a later show inflates it again.
     */
    public void destroy() {
        dismiss();
        popupView = null;

    }
}
