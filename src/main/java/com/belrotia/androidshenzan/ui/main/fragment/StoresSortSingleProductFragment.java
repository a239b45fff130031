/*
 * Shows the current user's store goods in a grid. onCreateView binds the views with Butter Knife,
 * sets up a SimplifyAdapter over goodsList, and asks PersonalStoreManager for page 1 of the goods
 * for the user id held by SaveDataManage. The reply lands in hasInfo, which swaps goodsList's
 * contents and refreshes the grid, or else shows the failure message. A tap opens
 * GoodsDetailActivity for the tapped item, and onDestroyView releases the binding made in
 * onCreateView.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SimplifyAdapter;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

import java.util.ArrayList;

/**
 * 店铺已上架的单品（网格）
 */
public class StoresSortSingleProductFragment extends Fragment implements PersonalStoreManager.StoreGoodListInterface {
    @BindView(R.id.sort_single_product_gridview)
    protected SpecialGridView singleGridView;
    protected Unbinder unbinder;
    protected Activity mAct;
    /**
     * Created once with the fragment and handed to the adapter. hasInfo refills it in place rather
     * than replacing it, so the adapter keeps the same list object.
     */
    protected ArrayList<GoodInfoBean> goodsList = new ArrayList<>();
    protected SimplifyAdapter<GoodInfoBean> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stores_sort_single_product_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // Each views entry is cast to match the id at the same position in the id array: image,
        // then name, then price shown with a ¥ prefix.
        adapter = new SimplifyAdapter<>(mAct, R.layout.stores_sort_single_product_item, goodsList,
                new int[]{R.id.sort_single_product_img, R.id.sort_single_product_name, R.id.sort_single_product_price},
                new SimplifyAdapter.InitInterface<GoodInfoBean>() {
                    @Override
                    public void init(GoodInfoBean goods, View[] views) {
                        ((SimpleDraweeView) views[0]).setImageURI(goods.getGoods_img());
                        ((TextView) views[1]).setText(goods.getGoods_name());
                        ((TextView) views[2]).setText("¥" + goods.getShop_price());
                    }
                });
        singleGridView.setAdapter(adapter);
        singleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsDetailActivity.Start(mAct, goodsList.get(position).getGoods_id());
            }
        });
        // Only page 1 is ever requested, so the grid shows a single page with no further loading.
        PersonalStoreManager.getInstance().getStoreGoodList(SaveDataManage.getInstance(mAct).getUserId(), 1, this);
        return view;
    }

    @Override
    public void hasInfo(String failmessage, BaseBean<ArrayList<GoodInfoBean>> data) {
        // Butter Knife's unbind nulls the bound grid, so this drops replies that arrive after
        // onDestroyView.
        if (singleGridView == null) {
            return;
        }
        if (data != null && data.getData() != null) {
            // A successful reply replaces the whole list; an empty data list leaves the grid
            // empty.
            goodsList.clear();
            goodsList.addAll(data.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Used when the reply or its data is null; the grid keeps whatever it showed before.
            ToastUtil.show(mAct, failmessage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView. A binding throws if unbound twice, so this
        // must run once per created view.
        unbinder.unbind();
    }
}
