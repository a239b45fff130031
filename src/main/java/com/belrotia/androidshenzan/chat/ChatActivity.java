/*
 * Runs a one-to-one chat with a single friend: start puts friend_id and user_name into the Intent,
 * hasIntent reads them back, and onCreate shows msgList in a ListView through MsgListAdapter. Page
 * 1 is fetched from FriendManage on every onResume, after each successful send and on pull-up,
 * while pull-down asks for the next higher page. Replies land in hasInfo, which merges rows
 * through msgChange and finishes whichever animation freshFlag names. isSending blocks a second
 * send until msgInterface receives the answer.
 */
package com.belrotia.androidshenzan.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.MsgListAdapter;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.friend.FriendIndexBean;
import com.belrotia.androidshenzan.manage.bean.friend.MessageIndexBean;
import com.belrotia.androidshenzan.manage.bean.friend.MessageInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

import java.util.ArrayList;

public class ChatActivity extends BaseBarActivity implements FriendManage.MessageListInterface{

    @BindView(R.id.say)
    protected EditText mSay;
    @BindView(R.id.ok)
    protected View mOk;

    protected Unbinder unbinder;
    private MsgListAdapter adapter;

    boolean isSending ;

    private ArrayList<MessageInfoBean> msgList = new ArrayList<>();

    protected SmartRefreshLayout smartRefreshLayout;
    private ListView mList;

    String friend_id;
    String user_name;

    FriendManage manage;

    /**
     * Takes friend_id and user_name from a friend-list entry; bean must not be null.
     */
    public static void start(Activity activity, FriendIndexBean.FriendBean bean){
        start(activity, bean.getFriend_id(), bean.getUser_name());
    }


    public static void start(Activity activity, String friend_id, String user_name){
        Intent it = new Intent(activity, ChatActivity.class);
        it.putExtra("friend_id", friend_id);
        it.putExtra("user_name", user_name);
        activity.startActivity(it);
    }

    @Override
    public void hasIntent(Intent it) {

        super.hasIntent(it);

        friend_id = it.getStringExtra("friend_id");
        user_name = it.getStringExtra("user_name");
        user_name = StringUtil.getMIPhone(user_name);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_friend_msg);

        unbinder = ButterKnife.bind(this);

        // Falls back to a fixed title when no name arrived or getMIPhone returned an empty value.
        if(TextUtils.isEmpty(user_name)){
            user_name = "朋友聊天";
        }
        setTitle(user_name);

        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refresh);
        mList = (ListView)findViewById(R.id.list);
        mList.setDividerHeight(0);


        adapter = new MsgListAdapter(this, msgList);
        mList.setAdapter(adapter);

        manage = FriendManage.getInstance();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down asks for the next older page: page rises before the request, so page 1
                // becomes 2 and getData(2) runs. If that page fails, hasInfo steps page back.
                freshFlag =2;
                page++;
                getData(page);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pull-up always reloads page 1 and sets freshFlag to 1, so hasInfo finishes the
                // load-more animation.
                freshFlag =1;
                getData(1);
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the newest page on each resume. The page field is not reset, so a later
        // pull-down continues from the last page reached.
        getData(1);

    }

    /**
     * 1 means the pending request came from pull-up; any other value, 2 or the initial 0, makes
     * hasInfo finish the refresh animation.
     */
    private int freshFlag;
    @OnClick({R.id.ok})
    public void send(){

        // A send still in flight makes this a no-op; only msgInterface clears the flag.
        if(isSending){
            return;
        }

        String msg = mSay.getText().toString();
        // Empty input sends nothing and leaves isSending false.
        if(!TextUtils.isEmpty(msg)){
            isSending = true;
            manage.sendMassage(friend_id, msg, "0", msgInterface);
        }
    }

    BaseInfoInterface msgInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String info, BaseBean bean) {
            // Code 1000 clears the input and reloads page 1 so the new message appears. A null
            // bean or any other code shows info and keeps the text for another try.
            if(bean != null&&bean.getCode() == 1000){
                mSay.setText("");
                getData(1);
            }else{
                show(info);
            }
            isSending = false;
        }
    };


    int page = 1;
    /**
     * Requests 10 messages of friend_id per page. The parameter shadows the field page, so the
     * field is not changed here; the reply comes back through this activity's hasInfo.
     */
    public void getData(int page){

        manage.getMassageList(friend_id, page, 10, this );
    }

    @Override
    public void hasInfo(int pageNo, String info, MessageIndexBean data) {
        // Data with a null message list disables pull-down, so no further older pages are
        // requested.
        if(data != null){
            if(data.getMessagelist() != null){
                msgChange(pageNo, data.getMessagelist());
            }else{
                smartRefreshLayout.setEnableRefresh(false);
            }
        }else{
            // Null data shows info, except that one fixed failure text is replaced by another
            // fixed message. If the failed page is above 1 and still the latest one requested,
            // page is stepped back. For example, page 3 failing leaves page at 2, so the next
            // pull-down asks for 3 again.
            show("获取失败".equals(info)?"没有更多":info);
            if(pageNo > 1 && pageNo == page){
                page--;
            }
        }

        // After page 1 the list jumps to its last row, i.e. position msgList.size() - 1.
        if(pageNo == 1){
            mList.setSelection(msgList.size()-1);
        }

        if(freshFlag==1){
            smartRefreshLayout.finishLoadmore();
        }else{
            smartRefreshLayout.finishRefresh();
        }

    }

    /**
     * Pull-down stays on only when a full page of 10 arrived. Rows equal to incoming ones are
     * removed first, so reloading page 1 replaces them rather than duplicating them. Page 1 is
     * inserted at index 0 and other pages are appended at the end.
     */
    public void msgChange(int page, @NonNull  ArrayList<MessageInfoBean> list){

        smartRefreshLayout.setEnableRefresh(list.size() >= 10);
        msgList.removeAll(list);
        if(page == 1){
            msgList.addAll(0, list);
        }else {
            msgList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
