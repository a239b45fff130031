/*
 * Lists the user's gifts in a paged RecyclerView and opens a detail screen for a tapped gift.
 * ShopCardManager.getGiftList supplies the pages. Page 1 is requested at the end of onCreate,
 * later pages come from the adapter's load-more callback, and every result arrives in hasList.
 * initView must run before that first request, because it creates the list and the adapter that
 * hasList uses.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.MyGiftListBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberMyGiftActivity extends BaseBarActivity implements ShopCardManager.MyGiftListInterface {


    @BindView(R.id.member_gift_recyview)
    protected RecyclerView gift_recycler;
    protected MyGiftAdapter myGiftAdapter;
    private Unbinder unbinder;


    /**
     * Page counter. It is incremented before each load-more request and decremented after a
     * network error, so the failed page can be requested again.
     */
    protected int PAGE_TAG = 1;

    protected List<MyGiftListBean> myGiftInfoList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_my_gift_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        ShopCardManager.getInstance().getGiftList(PAGE_TAG, this);
    }

    protected void initView() {
        setTitle("我的礼品");
        myGiftInfoList = new ArrayList<>();
        // Asks GuideDataManage to run its guide for the gift list. The completion callback is left
        // empty.
        GuideDataManage.getInstance().GuideShopWelfareRecord(this, gift_recycler, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String message) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gift_recycler.setLayoutManager(manager);
        myGiftAdapter = new MyGiftAdapter(this, gift_recycler, myGiftInfoList, R.layout.member_gift_item);
        gift_recycler.setAdapter(myGiftAdapter);
        myGiftAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                ShopCardManager.getInstance().getGiftList(PAGE_TAG, MemberMyGiftActivity.this);
            }
        });
        myGiftAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the gift at that position in the list given to the
                // adapter.
                MyGiftDetailsPickedUpActivity.toStart(MemberMyGiftActivity.this, myGiftInfoList.get(position));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void hasList(String msg, ArrayList<MyGiftListBean> myGiftListInfoBeen) {
        // Passes whether this result is page 1, so the adapter can tell a first load from an
        // appended page.
        myGiftAdapter.addAll(myGiftListInfoBeen, PAGE_TAG == 1);
        // A null or empty result shows the message. Only a network error rolls the page back, so a
        // failed page-2 request leaves PAGE_TAG at 1.
        if (myGiftListInfoBeen == null || myGiftListInfoBeen.size() < 1) {
            if (ToastUtil.isNetErr(msg)) {
                PAGE_TAG--;
            }
            show(msg);
        }
    }

    protected void initViews() {

    }

    protected class MyGiftAdapter extends BaseLoadMoreAdapter<MyGiftListBean> {

        public MyGiftAdapter(Context context, RecyclerView recyclerView, List<MyGiftListBean> data, int layoutResId) {
            super(context, recyclerView, data, layoutResId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, MyGiftListBean infoBean) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder mHolder = (BaseViewHolder) holder;
                // Each row shows only the gift's description and its time.
                mHolder.setText(R.id.member_gift_item_goods_name, infoBean.getDescription());
                mHolder.setText(R.id.member_gift_item_recevied_time, infoBean.getTime());
            }
        }
    }
}
