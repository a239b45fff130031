/*
 * Article version of the collection list: it reuses CollectionBaseFragment's paging, empty view
 * and removal flow, and supplies the article adapter and data source. getAdapter gives the base an
 * adapter over collectionListData, getData and RemoveData point the base's requests at the article
 * calls of CollectManager, and emptyBtn opens the news list instead of closing the activity.
 * initView adds a row click that opens the tapped article, on top of the base setup.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.NewsArticleListBean;
import com.belrotia.androidshenzan.ui.main.found.NewsActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsInfoActivity;

import java.util.ArrayList;

public class CollectionArticleFragment extends CollectionBaseFragment {

    /**
     * The page index goes into ARG_PAGE, which the base onCreate reads into mPage.
     */
    public static CollectionBaseFragment newInstance(int mPage){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, mPage);
        CollectionBaseFragment fragment = new CollectionArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base call inflates, binds, runs initView and starts the first getData, so
        // emptySubTitle and emptyTbn are bound before their texts are set here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptySubTitle.setText("来看看最新的文章吧~~");
        emptyTbn.setText("去看看");
        return view;
    }
    /**
     * Field initializers run when the fragment is constructed, so this list already exists when
     * the base onCreateView calls getAdapter through initView.
     */
    private ArrayList<NewsArticleListBean> collectionListData = new ArrayList<>();

    protected class CollectionArticleAdapter extends BaseLoadMoreAdapter<NewsArticleListBean> {
        public CollectionArticleAdapter(Context context, RecyclerView recyclerView, ArrayList<NewsArticleListBean> objects) {
            super(context, recyclerView, objects, R.layout.member_collection_article_item);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final NewsArticleListBean collectionArticleBean) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder holder2 = (BaseViewHolder) holder;
                holder2.setText(R.id.store_collection_name,collectionArticleBean.getTitle());
                //移除收藏列表
                holder2.setOnClickListener(R.id.store_collection_delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row is stored so hasInfo can remove that row once the server
                        // confirms the removal.
                        remove_tag = collectionArticleBean;
                        // Article ids are converted to String because RemoveData takes the ids as
                        // a string.
                        RemoveData(String.valueOf(collectionArticleBean.getArticle_id()));
                    }
                });
            }
        }
    }


    @Override
    public void getData() {
        // Asks for page PAGE_TAG of collected articles; the reply arrives in the base hasList.
        CollectManager.getInstance().getCollectArticleList(this, PAGE_TAG);
    }



    @Override
    public void RemoveData(String ids) {
        // removeReply is built here, right after the click handler stored remove_tag, so the reply
        // carries that same row.
        CollectManager.getInstance().putCollectArticle(removeReply(), ids, false);
    }

    @Override
    protected void emptyBtn() {
        // Replaces the base behaviour of setting result 106 and finishing; the base click binding
        // calls emptyBtn, so this override is the one that runs.
        startActivity(new Intent(mAct, NewsActivity.class));
    }

    @Override
    public void initView() {
        // The base call creates collectAdapter through getAdapter, so it is non-null from here on.
        super.initView();
        //点击查看
        collectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the end of collectionListData are ignored rather than read.
                if (position<collectionListData.size()){
                    NewsInfoActivity.start(mAct, collectionListData.get(position).getArticle_id());
                }
            }
        });
    }

    @Override
    public BaseLoadMoreAdapter getAdapter() {
        return new CollectionArticleAdapter(mAct, collectionRecyclerView, collectionListData);
    }

}
