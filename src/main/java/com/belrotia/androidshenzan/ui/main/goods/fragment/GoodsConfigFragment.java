/*
 * Lists a goods item's specifications, one row per spec with its name and its value labels.
 * onCreateView sets up the list and adapter over configList and asks GoodsManager for the details
 * of the goods id held by the host GoodsDetailActivity. hasInfo then refills configList from the
 * reply's property list. onDestroyView clears the list view field so that later replies are
 * dropped.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SimplifyAdapter;
import com.belrotia.androidshenzan.manage.GoodsManager;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品规格：每行一个规格名和它的可选值
 */
public class GoodsConfigFragment extends Fragment implements GoodsManager.GoodDetailsInterface {

    protected ListView configListView;
    protected List<GoodInfoBean.GoodsSpeInfo> configList = new ArrayList<>();
    protected SimplifyAdapter<GoodInfoBean.GoodsSpeInfo> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_config_fragment, container, false);
        configListView = (ListView) view.findViewById(R.id.goods_config_listview);
        adapter = new SimplifyAdapter<>(getActivity(), R.layout.goods_config_item, configList,
                new int[]{R.id.goods_config_name, R.id.goods_config_values}, new SimplifyAdapter.InitInterface<GoodInfoBean.GoodsSpeInfo>() {
            @Override
            public void init(GoodInfoBean.GoodsSpeInfo spe, View[] views) {
                ((TextView) views[0]).setText(spe.getName());
                // Labels are joined with two spaces, so labels Red and Blue give "Red  Blue". A
                // null value list leaves the text empty.
                StringBuilder values = new StringBuilder();
                for (int i = 0; spe.getValues() != null && i < spe.getValues().size(); i++) {
                    if (i > 0) values.append("  ");
                    values.append(spe.getValues().get(i).getLabel());
                }
                ((TextView) views[1]).setText(values);
            }
        });
        configListView.setAdapter(adapter);
        // The cast requires this fragment to live inside GoodsDetailActivity, whose goodsID must
        // be set by now.
        GoodsManager.getInstance().getGoodDetails(this, ((GoodsDetailActivity) getActivity()).goodsID, false);
        return view;
    }

    @Override
    public void hasInfo(String message, GoodInfoBean goodDetailsBean) {
        // A reply that arrives after detach or after onDestroyView is ignored.
        if (getActivity() == null || configListView == null) {
            return;
        }
        if (goodDetailsBean != null) {
            configList.clear();
            // A null property list yields an empty list rather than keeping the previous rows.
            if (goodDetailsBean.getProperty() != null) {
                configList.addAll(goodDetailsBean.getProperty());
            }
            adapter.notifyDataSetChanged();
        } else {
            // Only a null bean counts as failure; the rows already shown are kept.
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        configListView = null;
    }
}
