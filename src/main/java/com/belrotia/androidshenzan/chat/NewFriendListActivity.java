/*
 * Shows pending friend requests. onCreate shows newFriend through NewFriendAdapter, sets an empty
 * view whose button opens AddFriendActivity and closes this screen, then asks
 * FriendManage.hasNewFriend for the list. The adapter calls accept for a row, which sends
 * acceptFriend with value 1. Its reply reaches hasInfo(String, BaseBean), and when the text
 * contains a fixed phrase, flash fetches the list again.
 */
package com.belrotia.androidshenzan.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.NewFriendAdapter;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.friend.NewFriendBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;

public class NewFriendListActivity extends BaseBarActivity implements FriendManage.NewFriendListInterface , NewFriendAdapter.Accept, BaseInfoInterface{


    protected View mEmpty;
    protected View mEmptyTbn;
    protected ListView mList;
    private NewFriendAdapter adapter;

    private ArrayList<NewFriendBean> newFriend = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_friendlist);
        setTitle("新的朋友");

        mEmpty = findViewById(R.id.empty);
        mEmptyTbn = findViewById(R.id.empty_tbn);
        mEmptyTbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewFriendListActivity.this, AddFriendActivity.class));
                finish();

            }
        });
        mList = (ListView)findViewById(R.id.list);

        adapter = new NewFriendAdapter(this, newFriend, this);
        mList.setAdapter(adapter);
        // mEmpty appears whenever the adapter has no rows, including after a failed fetch clears
        // the list.
        mList.setEmptyView(mEmpty);
        FriendManage.getInstance().hasNewFriend( this);

    }

    public void flash(){
        FriendManage.getInstance().hasNewFriend( this);
    }

    @Override
    public void hasInfo(String info, ArrayList<NewFriendBean> data) {
        // Each reply replaces the whole list. Null data leaves it empty, and info is shown unless
        // it equals one fixed failure text.
        newFriend.clear();
        if(data != null){
            newFriend.addAll(data);
        }else if(!"获取失败".equals(info)){
            show(info);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void accept(Object obj) {
        // Objects of any other type are ignored.
        if( obj instanceof NewFriendBean){
            NewFriendBean bean = (NewFriendBean)obj;
            FriendManage.getInstance().acceptFriend(bean.getId(), 1, this);

        }

    }

    @Override
    public void hasInfo(String info, BaseBean obj) {
        show(info);

        // info must be non-null, since contains is called on it.
        if(info.contains("处理成功")){
            flash();
        }
    }
}
