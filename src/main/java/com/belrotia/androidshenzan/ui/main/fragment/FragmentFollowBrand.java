/*
 * Shows the user's followed (collected) brands as a vertical list that loads one page at a time.
 * onCreateView builds the list and adapter, resets the page counter to 1 and asks CollectManager
 * for that page. The adapter's load-more hook bumps the counter and asks for the next page. Every
 * reply comes back through hasList, which feeds the adapter and, on a network error, steps the
 * counter back. PAGE_TAG is the state shared between the request side and the reply side.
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

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.ui.main.goods.BrandDetailsActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的品牌（收藏的品牌），分页加载
 */
public class FragmentFollowBrand extends Fragment implements CollectManager.CollectListInterface<BrandBean> {

    protected RecyclerView followListView;
    private Activity mAct;
    protected List<BrandBean> brandListData;
    protected FollowBrandAdapter followBrandAdapter;
    /**
     * The page last requested. It starts at 1 and changes only in onCreateView, in the load-more
     * listener and in the network-error rollback in hasList.
     */
    protected int PAGE_TAG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_brand, container, false);
        followListView = (RecyclerView) view.findViewById(R.id.follow_list_view);
        mAct = getActivity();
        initView();
        // Reset before the first request, so a recreated view starts again from page 1 and hasList
        // treats the reply as the first page.
        PAGE_TAG = 1;
        CollectManager.getInstance().getCollectBrandList(this, PAGE_TAG);
        return view;
    }

    public void initView() {
        brandListData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        followListView.setLayoutManager(layoutManager);
        followBrandAdapter = new FollowBrandAdapter(mAct, followListView, brandListData);
        followListView.setAdapter(followBrandAdapter);
        followBrandAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, so hasList sees the page number of the
                // reply in flight; from 1, the next load asks for page 2.
                PAGE_TAG += 1;
                CollectManager.getInstance().getCollectBrandList(FragmentFollowBrand.this, PAGE_TAG);
            }
        });
        followBrandAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks past the end of brandListData are skipped, so get never reads out of
                // range.
                if (position < brandListData.size()) {
                    BrandDetailsActivity.toStart(mAct, brandListData.get(position));
                }
            }
        });
    }

    @Override
    public void hasList(String msg, ArrayList<BrandBean> list) {
        // Drops replies that arrive once the activity is gone or finishing, or before initView has
        // made the adapter.
        if (mAct == null || mAct.isFinishing() || followBrandAdapter == null) {
            return;
        }
        // PAGE_TAG == 1 tells the adapter whether this reply is the first page. The call is made
        // even when list is null.
        followBrandAdapter.addAll(list, PAGE_TAG == 1);
        if (list == null) {
            // 网络错误时回退页码，下次加载更多重试同一页
            if (ToastUtil.isNetErr(msg)) {
                // For example, load more moved the counter to 3 and that request failed on the
                // network. The counter returns to 2, so the next load more asks for page 3 again.
                // Other failures keep the counter.
                PAGE_TAG--;
            }
            ToastUtil.show(mAct, msg);
        }
    }

    protected class FollowBrandAdapter extends BaseLoadMoreAdapter<BrandBean> {

        public FollowBrandAdapter(Context context, RecyclerView recyclerView, List<BrandBean> datas) {
            super(context, recyclerView, datas, R.layout.brand_adapter_item);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, BrandBean brandBean) {
            // Only BaseViewHolder rows are filled; a holder of any other type is left untouched.
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                baseViewHolder.setText(R.id.brand_item_title, brandBean.getBrand_title());
                baseViewHolder.setText(R.id.brand_item_introducte, brandBean.getBrand_desc());
                baseViewHolder.setImageUrl(R.id.brand_item_img, brandBean.getBrand_logo());
            }
        }
    }
}
