/*
 * Shows the user's messages in a paged RecyclerView, opens a message's target when it is tapped,
 * and marks messages read. LoginManager.getMessage supplies the data. Page 1 is requested on
 * resume while PAGE_TAG is still 1, and later pages are requested by the adapter's load-more
 * callback. Results arrive in hasMassageData, which hands them to the adapter with a flag saying
 * whether this is the first page. Marking a message read sets is_read to 1 locally and sends its
 * id through setMessageRed; this happens on tap or when an unread badge is dragged away.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MessageListInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.SkipUtil;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MemberMessageListActivity extends BaseBarActivity implements LoginManager.MassageInterface, BaseInfoInterface {


    @BindView(R.id.recycler)
    protected RecyclerView msgRecyclerList;
    protected MessageListAdapter messageListAdapter;
    protected Unbinder unbinder;

    /**
     * Current page number, starting at 1. It is incremented before each load-more request and
     * stepped back after a network error, so the same page can be requested again.
     */
    protected int PAGE_TAG = 1;

    /**
     * Passed to the adapter at construction; the item click handler looks up items by position in
     * this list.
     */
    List<MessageListInfoBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_a_recycler);
        unbinder = ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on each resume only while no later page has been requested. Once
        // load-more has advanced PAGE_TAG, returning to the screen does not refresh.
        if (PAGE_TAG == 1) {
            LoginManager.getInstance().getMessage(this, PAGE_TAG);
        }
    }

    protected void initView() {
        setTitle("消息");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        msgRecyclerList.setLayoutManager(manager);
        messageListAdapter = new MessageListAdapter(this, msgRecyclerList, listData, R.layout.member_message_list_item);
        msgRecyclerList.setAdapter(messageListAdapter);
        msgRecyclerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        messageListAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                LoginManager.getInstance().getMessage(MemberMessageListActivity.this, PAGE_TAG);
            }
        });
        messageListAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the list, so listData.get never throws here.
                if (position < 0 || position >= listData.size()) {
                    return;
                }
                MessageListInfoBean messageListInfoBean = listData.get(position);
                SkipUtil.Skip(MemberMessageListActivity.this, messageListInfoBean);
                // Only unread messages are reported. A message with is_read 0 becomes 1 and its id
                // is sent as a string, and tapping it again sends nothing more.
                if (messageListInfoBean.getIs_read() != 1) {
                    messageListInfoBean.setIs_read(1);
                    LoginManager.getInstance().setMessageRed(MemberMessageListActivity.this, Integer.toString(messageListInfoBean.getId()));
                }
                // Redraws so that convert sets the badge of the now-read item to 0.
                messageListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasMassageData(String msg, BaseBean<ArrayList<MessageListInfoBean>> data) {
        // Drops results that arrive after the screen has started closing.
        if (isFinishing()) {
            return;
        }
        // This exact message means the user is not logged in, so the login screen opens and
        // nothing is added to the list.
        if ("请先登录".equals(msg)) {
            LoginManager.ToLogin(this);
            return;
        }
        // The adapter is called even on failure, receiving null when there is no response. The
        // second argument tells it whether this result is the first page.
        messageListAdapter.addAll(data == null ? null : data.getData(), PAGE_TAG == 1);
        // 1000 is the success code. On any other code, or no response, a network error rolls
        // PAGE_TAG back one page, but never below 1. For example, a failed page 3 returns to 2,
        // and the next load-more asks for page 3 again.
        if (data == null || data.getCode() != 1000) {
            if (ToastUtil.isNetErr(msg)) {
                PAGE_TAG--;
                if (PAGE_TAG < 1) {
                    PAGE_TAG = 1;
                }
            }
            show(msg);
        }
    }

    private class MessageListAdapter extends BaseLoadMoreAdapter<MessageListInfoBean> {

        /**
         * Remembers which items have their content expanded, keyed by the item's index in mDatas,
         * so a recycled row shows the right collapsed state.
         */
        SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

        public MessageListAdapter(Context context, RecyclerView recyclerView, List<MessageListInfoBean> data, int layoutResId) {
            super(context, recyclerView, data, layoutResId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder holder, final MessageListInfoBean infoBean) {

            if (holder instanceof BaseViewHolder) {
                BaseViewHolder mHolder = (BaseViewHolder) holder;
                mHolder.setText(R.id.message_list_item_title, infoBean.getTitle());
                ExpandableTextView expandableTextView = (ExpandableTextView) mHolder.getView(R.id.message_list_item_content);
                expandableTextView.setText(infoBean.getContent(), mCollapsedStatus, mDatas.indexOf(infoBean));
                mHolder.setText(R.id.message_list_item_time, infoBean.getTime());
                View view = mHolder.getView(R.id.message_list_item_img);
                // The badge is cached in the image view's tag, so each row view creates at most
                // one. A new badge is made only when the row's item is unread.
                QBadgeView qbadge = (QBadgeView) view.getTag();
                if (qbadge == null) {
                    if (infoBean.getIs_read() == 0) {
                        qbadge = new QBadgeView(MemberMessageListActivity.this);
                        qbadge.bindTarget(view);
                        view.setTag(qbadge);
                    }
                }
                if (qbadge != null) {
                    // A badge number of -1 shows a dot without a count for unread items, and 0
                    // hides the badge on a reused view.
                    qbadge.setBadgeNumber(infoBean.getIs_read() == 0 ? -1 : 0);
                    if (infoBean.getIs_read() == 0) {
                        qbadge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                            @Override
                            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                                // A completed drag of the badge marks the item read, both on the
                                // bean and through setMessageRed.
                                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                                    infoBean.setIs_read(1);
                                    LoginManager.getInstance().setMessageRed(MemberMessageListActivity.this, Integer.toString(infoBean.getId()));
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Left empty, so any result delivered through BaseInfoInterface is ignored.
     */
    @Override
    public void hasInfo(String msg, BaseBean data) {

    }
}
