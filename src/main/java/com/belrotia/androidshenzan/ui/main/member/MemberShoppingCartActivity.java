/*
 * Shows the user's shopping cart as a list and lets the user select, delete and re-quantify items,
 * sending each change to ShoppingCartManager. onResume reloads the cart through
 * cartGoodsInterface, which stores the CartGoodsBean, shows the total and refills the adapter.
 * Every change goes through selectGoodChange with an operation code, and its reply comes back in
 * selectChangeInterface, which updates the total price and the selected count. Submit creates an
 * order only after a successful load and when the selected count is not zero. The empty layout is
 * shown whenever the adapter has no items.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.ShoppingCartManager;
import com.belrotia.androidshenzan.manage.bean.CartGoodsBean;
import com.belrotia.androidshenzan.manage.bean.ShoppingCartChangeBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.widgets.AmountView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人-购物车
 */

public class MemberShoppingCartActivity extends BaseBarActivity {
    @BindView(R.id.member_shopping_cart_listview)
    protected RecyclerView cartListView;
    @BindView(R.id.member_shopping_cart_allcheckbox)
    protected CheckBox allcheck;
    @BindView(R.id.member_shopping_cart_total_price)
    protected TextView totalPrice;
    protected CartAdapter cartAdapter;
    protected Unbinder unbinder;
    /**
     * Null until the first successful load. cartSubmit depends on it, and selectChangeInterface
     * keeps its selected count up to date.
     */
    protected CartGoodsBean goodsCartInfos;
    /**
     * This list is handed to CartAdapter when it is built. Item clicks, select-all, deletes and
     * quantity changes all read or change it.
     */
    protected List<CartGoodsBean.GoodsListBean> goodsListBeans = new ArrayList<>();
    @BindView(R.id.shopping_cart_empty_layout)
    protected View shopingcartEmptyLayout;
    private ShoppingCartManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_shopping_cart_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // The manager is assigned here, before onResume uses it, because onResume always runs
        // after onCreate.
        manager = ShoppingCartManager.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //1.查询
        manager.getGoods(cartGoodsInterface);
    }

    ShoppingCartManager.CartGoodsInterface cartGoodsInterface = new ShoppingCartManager.CartGoodsInterface() {
        @Override
        public void hasInfo(String msg, CartGoodsBean goodsCartInfos) {
            // A reply that arrives after the screen started finishing or its views were unbound is ignored.
            if (isFinishing() || totalPrice == null) return;

            // A failed load keeps the previous goodsCartInfos but still passes null to the adapter
            // below.
            if (goodsCartInfos != null) {
                MemberShoppingCartActivity.this.goodsCartInfos = goodsCartInfos;
                totalPrice.setText(MemberShoppingCartActivity.this.goodsCartInfos.getTotal().getGoodsPrice());
            } else {
                show(msg);
            }
            // The adapter is updated even after a failure, and flashEmpty then shows the empty
            // layout if no items remain.
            cartAdapter.updateData(goodsCartInfos == null ? null : goodsCartInfos.getGoodsList());
            flashEmpty();
        }
    };

    protected void initView() {
        setTitle("购物车");
        // Select-all is wired before any data arrives. Toggling it applies to whatever
        // goodsListBeans holds at that moment.
        allcheck.setOnCheckedChangeListener(allCheckedListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cartListView.setLayoutManager(manager);
        cartAdapter = new CartAdapter(this, cartListView, goodsListBeans, R.layout.member_shopping_cart_item);
        cartListView.setAdapter(cartAdapter);
        cartAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check skips clicks on positions that are no longer in the list.
                if (null != goodsListBeans && goodsListBeans.size() > position) {
                    GoodsDetailActivity.Start(MemberShoppingCartActivity.this, goodsListBeans.get(position).getGoods_id());
                }
            }
        });
        cartListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick(R.id.member_shopping_cart_submit)
    protected void cartSubmit() {
        if (null == goodsCartInfos || null == goodsListBeans) {
            show("网络连接超时，请检查您的网络");
            return;
        }
        // The selected count comes from the last full load and each selectGoodChange reply.
        if (goodsCartInfos.getTotal().getSelectCount() == 0) {
            show("请选中购物车商品");
            return;
        }

        //购物车购买(创建订单)
        manager.createOrder(this);
    }

    @OnClick(2131558612)
    protected void emptyBtn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 控制空视图
     */
    public void flashEmpty() {
        // The empty layout is toggled by whether the adapter has fewer than one item.
        AdapterUtils.Visible(cartAdapter.getItemCount() < 1, shopingcartEmptyLayout);
    }

    protected CompoundButton.OnCheckedChangeListener allCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Code 1 selects and code 2 clears, the same codes the per-row checkbox sends.
            int select_flag = b ? 1 : 2;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsListBeans.size(); i++) {
                // Selection is stored as the strings "true" or "false". convert reads them back
                // through StringUtil.getBoolean.
                goodsListBeans.get(i).setIs_select(String.valueOf(b));
                sb.append(goodsListBeans.get(i).getRec_id());
                sb.append(",");
            }
            // Builds a comma-separated rec_id list, such as "4,7,9", by dropping the trailing
            // comma. With an empty list there is nothing to send.
            if (sb.length() == 0) return;
            String str = sb.substring(0, sb.length() - 1);
            // Rows rebind before the request is sent. Because convert removes each checkbox
            // listener before calling setChecked, this does not send one request per row.
            cartAdapter.notifyDataSetChanged();
            manager.selectGoodChange(str, select_flag, selectChangeInterface);
        }
    };

    ShoppingCartManager.SelectChangeInterface selectChangeInterface = new ShoppingCartManager.SelectChangeInterface() {
        @Override
        public void hasInfo(String msg, ShoppingCartChangeBean goodsChangeInfos) {
            // Uses the same guard as the load callback, so a late reply cannot touch views that
            // were unbound.
            if (isFinishing() || totalPrice == null) return;

            if (goodsChangeInfos != null) {
                totalPrice.setText(goodsChangeInfos.getGoodsPrice());
                // Copying the selected count keeps cartSubmit's "nothing selected" check in line
                // with the server.
                goodsCartInfos.getTotal().setSelectCount(goodsChangeInfos.getSelectCount());
            } else {
                show(msg);
            }
            // Rows refresh after every reply, including deletes whose row was already removed from
            // the list locally.
            cartAdapter.notifyDataSetChanged();
            flashEmpty();
        }
    };

    /**
     * Binds each GoodsListBean to a row. Its delete, quantity and checkbox handlers capture that
     * row's bean, so a recycled holder is rewired on every bind.
     */
    protected class CartAdapter extends BaseLoadMoreAdapter<CartGoodsBean.GoodsListBean> {

        public CartAdapter(Context context, RecyclerView recyclerView, List<CartGoodsBean.GoodsListBean> list, int layoutResId) {
            super(context, recyclerView, list, layoutResId);
        }

        @Override
        public void convert(final Context context, RecyclerView.ViewHolder holders, final CartGoodsBean.GoodsListBean goodsListBean) {
            if (holders instanceof BaseViewHolder) {
                BaseViewHolder viewHolder = (BaseViewHolder) holders;
                viewHolder.setText(R.id.cart_item_goods_name, goodsListBean.getGoods_name());
                String goods_attr = goodsListBean.getGoods_attr();
                if (!TextUtils.isEmpty(goods_attr)) {
                    // Replaces the three-character text made of two backslashes and "n" with a
                    // space, so the attributes show on one line.
                    goods_attr = goods_attr.replace("\\\\n", " ");
                }
                viewHolder.setText(R.id.cart_item_goods_attr, goods_attr);
                viewHolder.setText(R.id.cart_item_goods_price, goodsListBean.getGoods_price());
                viewHolder.setGoodsStorage(R.id.cart_item_goods_amoutview, goodsListBean.getGoodsStore(), goodsListBean.getGoods_number());
                viewHolder.setImageUrl(R.id.cart_item_goods_img, goodsListBean.getGoods_thumb());
                // The old listener is removed before setChecked so that a recycled holder does not
                // send a select change for the bean it is now showing.
                viewHolder.setOnCheckedChangeListener(R.id.shopping_cart_checkbox, null);
                viewHolder.setChecked(R.id.shopping_cart_checkbox, StringUtil.getBoolean(goodsListBean.getIs_select()));

                viewHolder.setOnClickListener(R.id.shopping_cart_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.DeleteCart(goodsListBean.getGoods_name(), MemberShoppingCartActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                // The row is removed locally, then the server is told with code 3
                                // and the row's rec_id. The list is refreshed in
                                // selectChangeInterface.
                                for (int p = 0; p < goodsListBeans.size(); p++) {
                                    if (goodsListBeans.get(p).getRec_id() == goodsListBean.getRec_id()) {
                                        goodsListBeans.remove(p);
                                    }
                                }
                                manager.selectGoodChange(goodsListBean.getRec_id(), 3, selectChangeInterface);
                            }
                        });
                    }
                });

                viewHolder.setOnAmountChangeListener(R.id.cart_item_goods_amoutview, new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        //1.刷本地数量
                        String rec_id = goodsListBean.getRec_id();
                        boolean isMod = false;
                        // The quantity of the matching row is updated locally, and isMod records
                        // whether it actually changed.
                        for (int i = 0; i < goodsListBeans.size(); i++) {
                            if (goodsListBeans.get(i).getRec_id().equals(rec_id)) {
                                if (amount != goodsListBeans.get(i).getGoods_number()) {
                                    isMod = true;
                                }
                                goodsListBeans.get(i).setGoods_number(amount);
                                break;
                            }
                        }


                        //保证库存变化只请求一次网络
                        if (isMod) {
                            manager.selectGoodChange(rec_id, 5, amount, selectChangeInterface);
                        } else {
                            if (amount != 1 && amount <= goodsListBean.getGoodsStore()) {
                                show("没有更多库存！");
                            }
                        }
                    }
                });

                //商品选中改变
                viewHolder.setOnCheckedChangeListener(R.id.shopping_cart_checkbox, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        String rec_id = String.valueOf(goodsListBean.getRec_id());
                        int select_flag = b ? 1 : 2;
                        boolean aBoolean = StringUtil.getBoolean(goodsListBean.getIs_select());
                        // A request is sent only when the new state differs from the stored one,
                        // and the bean is updated first so a repeat event with the same value
                        // sends nothing.
                        if (aBoolean != b) {
                            goodsListBean.setIs_select(String.valueOf(b));
                            manager.selectGoodChange(rec_id, select_flag, selectChangeInterface);
                        }
                    }
                });
            }
        }
    }
}
