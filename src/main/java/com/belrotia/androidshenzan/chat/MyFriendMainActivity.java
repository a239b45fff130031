/*
 * Lists the user's friends, showing friend in a ListView through FriendListAdapter and paging it
 * from FriendManage.getMyFriend. Each onResume and pull-down loads page 1, and pull-up asks for
 * page + 1. hasInfo toggles the new-friend marker, merges rows through friendChange and finishes
 * the animation that freshFlag names. Tapping a row opens ChatActivity for that friend, while the
 * add_friend and new_friend click bindings open AddFriendActivity and NewFriendListActivity.
 */
package com.belrotia.androidshenzan.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.FriendListAdapter;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.friend.FriendIndexBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFriendMainActivity extends BaseBarActivity implements FriendManage.FriendIndexInterface {

    protected View mAddFriend;
    protected View mNewFriend;

    protected Unbinder unbinder;

    protected SmartRefreshLayout smartRefreshLayout;
    protected ListView mList;
    protected View mNewFriendMsg;

    FriendListAdapter adapter;

    public int freshFlag;


    private List<FriendIndexBean.FriendBean> friend = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_friend);
        setTitle("我的好友");

        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refresh);
        mList = (ListView)findViewById(R.id.list);


        // Only the two click handlers are bound by ButterKnife; the view fields are filled with
        // findViewById.
        unbinder = ButterKnife.bind(this);

        mAddFriend = findViewById(R.id.add_friend);
        mNewFriend = findViewById(R.id.new_friend);
        mNewFriendMsg = findViewById(R.id.new_friend_msg);

        adapter = new FriendListAdapter(this, friend);
        mList.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // freshFlag 1 marks a refresh, and hasInfo finishes load-more for any other value.
                freshFlag =1;
                getData(1);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                freshFlag =2;
                // The next page comes from the highest page that has returned rows. For example,
                // after pages 1 and 2 have loaded, page is 2 and this requests 3.
                getData(page + 1);
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the tapped row's position as the index into friend to pick the chat
                // partner.
                FriendIndexBean.FriendBean des = friend.get(i);
                ChatActivity.start(MyFriendMainActivity.this, des);
            }
        });

    }
    @OnClick({R.id.add_friend})
    public void toAddFriend(){

        Intent it = new Intent(this, AddFriendActivity.class);
        startActivity(it);

    }
    @OnClick({R.id.new_friend})
    public void toNewFriend(){

        Intent it = new Intent(this, NewFriendListActivity.class);
        startActivity(it);

    }

    /**
     * Highest page that returned a non-empty list. It starts at 1, only friendChange raises it,
     * and nothing lowers it when page 1 reloads.
     */
    int page = 1;
    @Override
    protected void onResume() {
        super.onResume();
        getData(1);
    }

    public void getData(int pageNo){
        FriendManage.getInstance().getMyFriend( pageNo, this);

    }

    @Override
    public void hasInfo(String info, int page, FriendIndexBean data) {

        if(data != null){
            // Shows the new-friend marker only while isIsNew is true.
            mNewFriendMsg.setVisibility(data.isIsNew()?View.VISIBLE:View.GONE);
            if(data.getList() != null){
                friendChange(page, data.getList());
            }else{
                // A null list turns load-more off.
                smartRefreshLayout.setEnableLoadmore(false);
            }
        }
        // Runs even when data is null, so the spinner always stops.
        if(freshFlag == 1){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadmore();
        }
    }

    public void friendChange(int page, @NonNull List<FriendIndexBean.FriendBean> list){

        // Fewer than 10 rows counts as the last page, so load-more is disabled and marked
        // finished. For example, 7 rows on page 3 stops paging, while 10 rows keeps it on.
        boolean canLoad = list.size() >= 10;
        smartRefreshLayout.setEnableLoadmore(canLoad );
        smartRefreshLayout.setLoadmoreFinished(!canLoad);
        // An empty reply or a lower page never moves the load-more cursor.
        if(!list.isEmpty() && page > this.page) {
            this.page = page;
        }

        // Drops rows equal to incoming ones, then puts page 1 at the top and appends later pages,
        // so reloads do not duplicate friends.
        friend.removeAll(list);
        if(page == 1){
            friend.addAll(0, list);
        }else {
            friend.addAll(list);
        }
        adapter.notifyDataSetChanged();

    }
}
