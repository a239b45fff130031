/*
 * Shows a vertical, paged list of brands from BrandDetailManager. onCreateView binds the views,
 * reads flag from the arguments, builds the adapter in initView and then requests page 1. Each
 * load-more raises PAGE_TAG and asks for the next page. Results come back through hasList, which
 * hands them to the adapter along with whether this is page 1, and which steps the page back after
 * a network error. Tapping a row opens that brand's details.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoopBrand extends Fragment implements BrandDetailManager.BrandListInterface {

    @BindView(R.id.coop_list_view)
    protected RecyclerView coopListView;
    /**
     * Read from the arguments in onCreateView, and 0 when the key is absent.
     */
    public int flag;
    private Activity mAct;
    private Unbinder unbinder;

    protected List<BrandBean> brandListData;
    protected BrandBaseAdapter brandBaseAdapter;

    /**
     * Page number of the latest request. It starts at 1, is raised before each load-more request,
     * and is lowered again when that request fails with a network error.
     */
    protected int PAGE_TAG = 1;

    public static FragmentCoopBrand newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        FragmentCoopBrand fragment = new FragmentCoopBrand();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coop_brand, container, false);
        // Binding has to come before initView, which uses coopListView. The returned Unbinder is
        // kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        if(getArguments() != null){
            flag = getArguments().getInt("flag",0);
        }
        mAct = getActivity();
        initView();

        // The fragment object can outlive its view, so PAGE_TAG may still hold a later page from
        // an earlier view. Resetting it here makes the first reply count as page 1.
        PAGE_TAG = 1;
        BrandDetailManager.getInstance().getBrandList(this, PAGE_TAG,false);
        return view;
    }


    public void initView() {

        brandListData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coopListView.setLayoutManager(layoutManager);
        brandBaseAdapter = new BrandBaseAdapter(mAct,coopListView, brandListData);
        coopListView.setAdapter(brandBaseAdapter);

        brandBaseAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that hasList sees the page it is answering. With
                // page 3 loaded, the next scroll asks for page 4.
                PAGE_TAG += 1;
                BrandDetailManager.getInstance().getBrandList(FragmentCoopBrand.this, PAGE_TAG,false);
            }
        });
        brandBaseAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrandDetailsActivity.toStart(mAct,brandListData.get(position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment no longer refers to views of the
        // destroyed layout.
        unbinder.unbind();
    }

    @Override
    public void hasList(String info, ArrayList<BrandBean> brandBeanList) {
        // The second argument tells addAll whether this reply is for page 1.
        brandBaseAdapter.addAll(brandBeanList,PAGE_TAG == 1);
        // A null list marks a failed request. On a network error the counter steps back so the
        // next scroll retries the same page: a failed page 3 returns PAGE_TAG to 2, and the next
        // load-more asks for 3 again. The message is shown in either case.
        if (brandBeanList == null) {
            if (ToastUtil.isNetErr(info)) {
                PAGE_TAG--;
            }
            ToastUtil.show(mAct, info);
        }
    }

    protected class BrandBaseAdapter extends BaseLoadMoreAdapter<BrandBean> {

        public BrandBaseAdapter(Context context, RecyclerView recyclerView, List<BrandBean> datas) {
            super(context, recyclerView, datas, R.layout.brand_adapter_item);
        }

        @Override
        public void convert(final Context mContext, final RecyclerView.ViewHolder holder, final BrandBean brandBean) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                // The row shows brand_title directly, with no fallback to brand_name as in the
                // collection list.
                baseViewHolder.setText(R.id.brand_item_title,brandBean.getBrand_title());
                baseViewHolder.setText(R.id.brand_item_introducte,brandBean.getBrand_desc());
                baseViewHolder.setImageUrl(R.id.brand_item_img,brandBean.getBrand_logo());
            }
        }

    }
}
