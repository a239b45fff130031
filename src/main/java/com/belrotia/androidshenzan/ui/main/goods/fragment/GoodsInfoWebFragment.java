/*
 * Shows a goods item's HTML description in a WebView. onCreateView asks GoodsManager for the
 * details of the host GoodsDetailActivity's goodsID, and hasInfo loads goods_desc into the view or
 * shows the message on failure.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.GoodsManager;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;

/**
 * 商品介绍（图文详情）
 */
public class GoodsInfoWebFragment extends Fragment implements GoodsManager.GoodDetailsInterface {

    protected WebView introduceWB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_info_web_fragment, container, false);
        introduceWB = (WebView) view.findViewById(R.id.goods_info_web);
        // Works only when hosted in GoodsDetailActivity, because of this cast.
        GoodsManager.getInstance().getGoodDetails(this, ((GoodsDetailActivity) getActivity()).goodsID, false);
        return view;
    }

    @Override
    public void hasInfo(String message, GoodInfoBean goodDetailsBean) {
        if (getActivity() == null || introduceWB == null) {
            return;
        }
        if (goodDetailsBean != null) {
            // Passing AppInterface.url as the base URL makes relative links and images in the HTML
            // resolve against it.
            introduceWB.loadDataWithBaseURL(AppInterface.url, goodDetailsBean.getGoods_desc(), "text/html", "utf-8", null);
        } else {
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the null check in hasInfo drops replies that arrive after the view is
        // gone.
        introduceWB = null;
    }
}
