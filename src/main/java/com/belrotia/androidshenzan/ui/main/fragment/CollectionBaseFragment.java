/*
 * Base fragment for the member collection lists; on its own it shows collected stores, and
 * subclasses swap in their own adapter, data request, removal request and empty-button action.
 * onCreate reads the page index, and onCreateView binds views, resets PAGE_TAG, builds the adapter
 * in initView and then calls getData. Load-more raises PAGE_TAG and fetches again, with each list
 * reply handled in hasList. A delete tap stores its row in remove_tag and sends RemoveData with a
 * removeReply callback, and hasInfo removes that row when the server answers with code 1000.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CollectionStoreInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;

/**
 * hasList receives page results and hasInfo receives removal results.
 */
public class CollectionBaseFragment extends Fragment implements CollectManager.CollectListInterface, BaseInfoInterface {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Set in onCreate from the ARG_PAGE argument.
     */
    protected int  mPage;

    @BindView(R.id.collection_goods_listview)
    protected RecyclerView collectionRecyclerView;
    @BindView(R.id.empty_title)
    protected TextView emptyTitle;
    @BindView(R.id.empty_tbn)
    protected TextView emptyTbn;
    @BindView(R.id.empty_sub_title)
    protected TextView emptySubTitle;
    @BindView(R.id.collection_empty_layout)
    protected View collectionEmptyLayout;

    protected Activity mAct;
    protected Unbinder unbinder;
    /**
     * Page being shown or fetched, reset to 1 on every view creation.
     */
    protected int PAGE_TAG = 1;
    /**
     * Row whose removal was requested most recently; removeReply snapshots it so each reply
     * removes its own row.
     */
    protected Object remove_tag;

    public static CollectionBaseFragment newInstance(int mPage){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, mPage);
        CollectionBaseFragment fragment = new CollectionBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments, and this line then throws.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.member_collection_goods_fragment, container, false);
        unbinder = ButterKnife.bind(this,view);
        mAct = getActivity();

        PAGE_TAG = 1;
        // initView must run before getData so that collectAdapter exists when hasList is called.
        initView();

        getData();
        return view;
    }

    protected BaseLoadMoreAdapter collectAdapter;

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        collectionRecyclerView.setLayoutManager(linearLayoutManager);

        // getAdapter may be overridden, so any subclass state it uses must be ready before
        // onCreateView runs.
        collectAdapter = getAdapter();
        collectionRecyclerView.setAdapter(collectAdapter);
        collectionRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        collectAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before fetching, so getData asks for the next page; hasList rolls it
                // back on a network failure.
                PAGE_TAG++;
                getData();
            }
        });
    }

    public BaseLoadMoreAdapter getAdapter() {
        return new CollectionStoreAdapter(mAct, collectionRecyclerView, new ArrayList<CollectionStoreInfoBean>());
    }

    protected class CollectionStoreAdapter extends BaseLoadMoreAdapter<CollectionStoreInfoBean> {
        public CollectionStoreAdapter(Context context, RecyclerView recyclerView, ArrayList<CollectionStoreInfoBean> objects) {
            super(context, recyclerView, objects, R.layout.member_collection_store_item);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final CollectionStoreInfoBean collectionStoreInfo) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder holder2 = (BaseViewHolder) holder;
                holder2.setText(R.id.store_collection_name, collectionStoreInfo.getStore_name());
                holder2.setText(R.id.store_collection_collection_count, collectionStoreInfo.getCollectCount()+"");
                holder2.setImageUrl(R.id.store_collection_img, collectionStoreInfo.getLogo_image());
                //移除收藏列表
                holder2.setOnClickListener(R.id.store_collection_delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove_tag = collectionStoreInfo;
                        // The store id is already a String and is passed as the removal ids
                        // directly.
                        RemoveData(collectionStoreInfo.getStore_id());
                    }
                });
            }
        }
    }

    @OnClick(R.id.empty_tbn)
    protected void emptyBtn(){
        // The result code 106 is left for the calling activity to read after this one finishes.
        mAct.setResult(106);
        mAct.finish();
    }

    public void getData(){
        CollectManager.getInstance().getCollectStoreList(this, PAGE_TAG);
    }

    public void RemoveData(String ids){
        CollectManager.getInstance().putCollectStore(removeReply(),ids,false);
    }

    /**
     * The reply to one removal request: it removes the row tapped for that request, even when
     * another row's reply comes back first.
     */
    protected BaseInfoInterface removeReply() {
        // Captured when the request is sent. If row A is tapped and then row B before A's reply,
        // remove_tag is already B, but A's callback puts A back before delegating, so A is the row
        // removed.
        final Object item = remove_tag;
        return new BaseInfoInterface() {
            @Override
            public void hasInfo(String err, BaseBean baseBean) {
                // Restored immediately before delegating, because the shared hasInfo reads
                // remove_tag.
                remove_tag = item;
                CollectionBaseFragment.this.hasInfo(err, baseBean);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hasList(String err, ArrayList collectInfos) {
        // Replies that arrive without an activity, or while it is finishing, are dropped.
        if (mAct == null || mAct.isFinishing()) {
            return;
        }
        // The flag is true only while PAGE_TAG is 1, so the adapter can tell the first page apart
        // from appended ones.
        collectAdapter.addAll(collectInfos, PAGE_TAG == 1);
        if (collectInfos == null) {
            // A network failure steps the page back for a retry; the clamp keeps a failed first
            // page from dropping PAGE_TAG to 0.
            if (ToastUtil.isNetErr(err)) PAGE_TAG--;
            if (PAGE_TAG < 1) PAGE_TAG = 1;

            // The "获取失败" message is not shown when the list is empty, since the empty layout
            // already covers that case; every other error text is shown.
            if (!"获取失败".equals(err) || collectAdapter.getItemCount() > 0) {
                ToastUtil.show(mAct, err);
            }
        }
        // Runs after every reply, success or failure, so the empty layout always matches the
        // adapter's current item count.
        checkEmpty();
    }

    public void checkEmpty(){
        // Only the empty layout is toggled here; the list view itself stays visible.
        AdapterUtils.Visible(collectAdapter.getItemCount() < 1, collectionEmptyLayout, null);
    }

    @Override
    public void hasInfo(String err, BaseBean baseBean) {
        // Only code 1000 counts as success and removes the stored row; the server message is shown
        // whatever the outcome.
        if (baseBean != null && baseBean.getCode() == 1000) {
            collectAdapter.removeData(remove_tag);
        }
        ToastUtil.show(mAct, err);
        checkEmpty();
    }
}
