/*
 * Shows a friend search screen: the term passed to start fills the search box and is sent to
 * FriendManage, whose hasInfo callback replaces the list behind the NewFriendAdapter and shows the
 * returned message. Pressing Go or Search on the keyboard reruns the query with the box's current
 * text, and accepting a result row opens SayHiActivity for that user.
 */
package com.belrotia.androidshenzan.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.NewFriendAdapter;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.friend.SearchInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

import java.util.ArrayList;

public class SearchFriendActivity extends BaseBarActivity implements FriendManage.SearchInterface, NewFriendAdapter.Accept {

    @BindView(R.id.search)
    protected EditText mSearch;
    protected Unbinder unbinder;

    /**
     * Launches the screen with the search term under the "keywords" extra, which hasIntent reads
     * back.
     */
    public static void start(Activity activity, String keywords) {
        Intent i = new Intent(activity, SearchFriendActivity.class);
        i.putExtra("keywords", keywords);
        activity.startActivity(i);
    }

    private ArrayList<SearchInfoBean> newFriend = new ArrayList<>();
    private ListView mList;
    private NewFriendAdapter adapter;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Null when the extra is absent; onCreate puts this value in the search box and sends it
        // in its first query.
        keywords = intent.getStringExtra("keywords");
    }

    private String keywords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_friend);
        unbinder = ButterKnife.bind(this);
        setTitle("朋友搜索");
        mSearch.setText(keywords);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go and Search actions rerun the query; returning true consumes them,
                // while false lets other actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keywords = mSearch.getText().toString();
                    getData();

                    return true;
                }
                return false;
            }
        });
        mList = (ListView) findViewById(R.id.list);
        adapter = new NewFriendAdapter(this, newFriend, this);
        mList.setAdapter(adapter);
        getData();
    }

    /**
     * Passes this activity as the callback, so results arrive through hasInfo.
     */
    public void getData() {
        FriendManage.getInstance().findNewFriend(keywords, this);
    }

    @Override
    public void hasInfo(String msg, ArrayList<SearchInfoBean> array) {
        // A null array leaves the previous results in place, but the list is still refreshed and
        // the message still shown.
        if (array != null) {
            newFriend.clear();
            newFriend.addAll(array);
        }
        adapter.notifyDataSetChanged();
        show(msg);
    }


    @Override
    public void accept(Object o) {
        // Rows of any other type are ignored.
        if (o instanceof SearchInfoBean) {
            SayHiActivity.start(this, ((SearchInfoBean) o).getUser_id());
        }
    }

}
