/*
 * Lists a user's collected items page by page through CollectManager and lets each row be removed
 * from the collection. onCreateView binds the views, resets PAGE_TAG to 1, builds the adapter
 * through the overridable getAdapter and requests the first page. Load-more raises PAGE_TAG and
 * calls getData again. Pages arrive in hasList, and removal replies arrive in hasInfo. Subclasses
 * swap the adapter, the fetch and the removal call while keeping this flow; by default the
 * fragment shows collected stores.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CollectionStoreInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;

public class CollectionBaseFragment extends Fragment implements CollectManager.CollectStoreListInterface, BaseInfoInterface {

    @BindView(R.id.collection_empty_layout)
    protected View collectionEmptyLayout;
    @BindView(R.id.collection_goods_listview)
    protected RecyclerView collectionRecyclerView;
    protected BaseLoadMoreAdapter collectAdapter;

    protected Activity mAct;

    /**
     * Page number used by getData. It starts at 1 and goes up by one on each load-more.
     */
    protected int PAGE_TAG = 1;
    /**
     * The row whose delete button was tapped for the request being sent. hasInfo removes that
     * row when the server reports success.
     */
    protected Object remove_tag;

    protected Unbinder unbinder;

    /**
     * When the empty-state button is tapped, sets result code 106 on the host activity and closes
     * it.
     */
    @OnClick(R.id.empty_tbn)
    protected void emptyBtn(){
        mAct.setResult(106);
        mAct.finish();
    }

    /**
     * 初始化view
     */
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectionRecyclerView.setLayoutManager(layoutManager);
        collectAdapter = getAdapter();
        collectionRecyclerView.setAdapter(collectAdapter);
        collectionRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        collectAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                getData();
            }
        });
    }

    /**
     * Called from initView after mAct and the bound views are set, so an override may use them.
     */
    public BaseLoadMoreAdapter getAdapter() {
        return new CollectionStoreAdapter(mAct, collectionRecyclerView);
    }

    public static final String ARG_PAGE = "ARG_PAGE";

    public static CollectionBaseFragment newInstance(int page) {
        Bundle args = new Bundle();

        args.putInt(ARG_PAGE, page);
        CollectionBaseFragment fragment = new CollectionBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private int mPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle set by newInstance.
        mPage = getArguments().getInt(ARG_PAGE);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_collection_goods_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // Resets paging so a rebuilt view starts again from page 1. initView then builds the
        // adapter before getData asks for data.
        PAGE_TAG = 1;
        initView();
        getData();
        return view;
    }

    public void getData() {
        CollectManager.getInstance().getCollectStoreList(this, PAGE_TAG);
    }

    public void RemoveData(int id) {
        // removeReply must be created after the click handler has set remove_tag, because it
        // captures the row at that moment.
        CollectManager.getInstance().putCollectStore(removeReply(), id, false);
    }

    /**
     * The reply to one removal request: it removes the row tapped for that request, even when
     * another row's reply comes back first.
     */
    protected BaseInfoInterface removeReply() {
        // For example, tap row A and then row B: this reply keeps A and the next one keeps B, so
        // whichever answers first removes its own row.
        final Object item = remove_tag;
        return new BaseInfoInterface() {
            @Override
            public void hasInfo(String msg, BaseBean bean) {
                // Restores the captured row, because the shared hasInfo reads remove_tag and a
                // later tap may have overwritten it.
                remove_tag = item;
                CollectionBaseFragment.this.hasInfo(msg, bean);
            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void hasList(String msg, ArrayList beans) {
        // Ignores replies once the activity is gone or finishing.
        if (mAct != null && !mAct.isFinishing()) {
            if (beans != null) {
                if (beans.size() == 0) {
                    collectAdapter.addAll(null);
                } else {
                    collectAdapter.addAll(beans);
                }
                // Fewer than 10 rows passes true to setLoading: for example, 3 rows gives true and
                // 10 rows gives false.
                if (beans.size() < 10) {
                    collectAdapter.setLoading(true);
                } else {
                    collectAdapter.setLoading(false);
                }

            } else {
                // A null list is the failure case; only the message is shown.
                ToastUtil.ShowShort(mAct, msg);
            }
            checkEmpty();
        }
    }

    /**
     * 检测是否显示空页面
     */
    public void checkEmpty() {
        // Uses the adapter's item count, so the empty layout shows only when the adapter holds no
        // rows.
        collectionEmptyLayout.setVisibility(collectAdapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 取消收藏回调
     */
    @Override
    public void hasInfo(String msg, BaseBean bean) {
        // Code 1000 is the only reply that removes a row; any other code, or a null bean, just
        // shows msg.
        if (bean != null && bean.getCode() == 1000) {
            // Removes the row saved for this request, wherever it stands by now.
            collectAdapter.removeData(remove_tag);
        }
        ToastUtil.ShowShort(mAct, msg);
        // The reply can arrive after unbind has nulled the bound views, so the empty check runs
        // only while they still exist.
        if (collectionEmptyLayout != null) {
            checkEmpty();
        }
    }

    /**
     * 收藏店铺内部类适配器
     */
    private class CollectionStoreAdapter extends BaseLoadMoreAdapter<CollectionStoreInfoBean> {

        public CollectionStoreAdapter(Context mContext, RecyclerView recyclerView) {
            super(mContext, recyclerView, new ArrayList<CollectionStoreInfoBean>(), R.layout.member_collection_store_item);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final CollectionStoreInfoBean collectionStoreInfo) {
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).setText(R.id.store_collection_name, collectionStoreInfo.getStore_name());
                ((BaseViewHolder) holder).setText(R.id.store_collection_collection_count, "" + collectionStoreInfo.getCollectCount());
                ((BaseViewHolder) holder).setImageUrl(R.id.store_collection_img, Uri.parse(collectionStoreInfo.getLogo_image()));

                ((BaseViewHolder) holder).setOnClickListener(R.id.store_collection_delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Saves this row before RemoveData is called, so that removeReply can
                        // capture it.
                        remove_tag = collectionStoreInfo;

                        RemoveData(collectionStoreInfo.getStore_id());

                    }
                });


            }
        }
    }

}
