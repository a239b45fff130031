/*
 * Shows a vertically scrolling, paged list of brands and opens a brand's detail screen when a row
 * is tapped. Creating the view binds the layout, builds the adapter over brandListData, and
 * requests page 1 from BrandDetailManager with this fragment as the callback. Each load-more
 * increments PAGE_TAG and asks for the next page. Results come back through hasList, which appends
 * them to the same list and refreshes the adapter.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.BrandDetailManager;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoopBrand extends Fragment implements BrandDetailManager.BrandListInterface {
    private Activity mAct;
    @BindView(R.id.coop_list_view)
    protected RecyclerView coopListView;
    private Unbinder unbinder;
    /**
     * Page number of the next request. It starts at 1, is reset to 1 when the view is created,
     * and is incremented once per load-more.
     */
    protected int PAGE_TAG = 1;
    protected BrandBaseAdapter brandBaseAdapter;
    protected List<BrandBean> brandListData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coop_brand,container,false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        // Reset here because initView has just created an empty brandListData, so a recreated view
        // must restart paging at page 1 rather than continue from the old count.
        PAGE_TAG = 1;
        BrandDetailManager.getInstance().getBrandList(this,PAGE_TAG,false);
        return view;
    }

    public void initView(){
        brandListData = new ArrayList<BrandBean>();
        LinearLayoutManager llm = new LinearLayoutManager(mAct);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        coopListView.setLayoutManager(llm);
        brandBaseAdapter = new BrandBaseAdapter(mAct,coopListView,brandListData, R.layout.brand_adapter_item);
        coopListView.setAdapter(brandBaseAdapter);
        brandBaseAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                PAGE_TAG++;
                BrandDetailManager.getInstance().getBrandList(FragmentCoopBrand.this,PAGE_TAG,false);
            }
        });
        brandBaseAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes brandListData, the list given to the adapter, so rows and
                // list entries share indices.
                BrandDetailsActivity.toStart(mAct,brandListData.get(position));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hasList(String msg, ArrayList<BrandBean> brand) {
        // A null list is the failure case: nothing is appended and the manager's message is shown
        // as a toast.
        if(brand!=null){
            brandListData.addAll(brand);
        }else{
            ToastUtil.ShowShort(mAct,msg);
        }
        LogUtil.d("?????"+brand);
        // Passes true when the request failed or returned fewer than 10 brands, for example 7, and
        // false when 10 or more arrive.
        brandBaseAdapter.setLoading(brand==null||brand.size()<10);
        brandBaseAdapter.notifyDataSetChanged();
    }

    protected class BrandBaseAdapter extends BaseLoadMoreAdapter<BrandBean>{

        public BrandBaseAdapter(Context mContext, RecyclerView recyclerView, List<BrandBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, BrandBean coopBrandBean) {
            // Rows are filled only when the holder is a BaseViewHolder, and any other holder is
            // left as is. The title, description and logo URL come from the bean.
            if(holder instanceof BaseViewHolder){
                ((BaseViewHolder)holder).setText(R.id.brand_item_title,coopBrandBean.getBrand_title());
                ((BaseViewHolder)holder).setText(R.id.brand_item_introducte,coopBrandBean.getBrand_desc());
                ((BaseViewHolder)holder).setImageUrl(R.id.brand_item_img, Uri.parse(coopBrandBean.getBrand_logo()));
            }
        }
    }
}
