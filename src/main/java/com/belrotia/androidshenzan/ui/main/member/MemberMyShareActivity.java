/*
 * Shows the user's sharing totals and the directly referred users in an expandable list that loads
 * further pages on demand. onCreate calls getMyShare(this) for the summary. hasInfo fills the
 * three totals and passes the embedded user list to hasList. Load-more calls getMyShare with a
 * page number, and those results also go to hasList. The list starts with load-more off and turns
 * it on only after a page of ten or more users arrives; only one group can be expanded at a time.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.MyShareExpandableListAdapter;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.MyShareBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.widgets.SExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MemberMyShareActivity extends BaseBarActivity implements PersonalInfoManager.ShareListInterface, PersonalInfoManager.ShareInterface {

    @BindView(R.id.member_my_share_expandablelistview)
    protected SExpandableListView expandableListView;
    @BindView(R.id.member_my_share_shop_keeper)
    protected TextView totalShopKeeper;
    @BindView(R.id.member_my_share_register_user)
    protected TextView totalRegisterUser;
    @BindView(R.id.member_my_share_share_count)
    protected TextView totalShareCount;

    protected Unbinder unbinder;

    protected MyShareExpandableListAdapter expandableListAdapter;

    /**
     * Page counter for load-more. The first page comes with the summary requested in onCreate, so
     * the first load-more asks for page 2.
     */
    protected int PAGE_TAG = 1;

    protected List<MyShareBean.DirectUsersBean> shareInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_my_share_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        PersonalInfoManager.getInstance().getMyShare(this);
    }

    protected void initView() {
        setTitle("我的分享");
        expandableListView.setLoadingMoreEnabled(true);
        expandableListView.setPullRefreshEnabled(false);
        // Starts in the no-more state, and hasList clears it only when a full page arrives.
        expandableListView.setNoMore(true);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the list's default expand and collapse on group clicks.
                return false;
            }
        });
        expandableListView.setmLoadingListener(new SExpandableListView.LoadingListener() {
            @Override
            public void onLoadMore() {
                PAGE_TAG++;
                PersonalInfoManager.getInstance().getMyShare(PAGE_TAG, MemberMyShareActivity.this);
            }

            @Override
            public void onRefresh() {
                Toast.makeText(MemberMyShareActivity.this, "下拉刷新", Toast.LENGTH_LONG).show();
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Collapses every other group so at most one stays open. For example, with 4
                // groups and group 2 expanding, groups 0, 1 and 3 are collapsed.
                int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        expandableListAdapter = new MyShareExpandableListAdapter(this, shareInfos);
        expandableListView.setAdapter(expandableListAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasList(String msg, ArrayList<MyShareBean.DirectUsersBean> shareList) {
        if (shareList != null) {
            // Every non-null result is passed to addAll, whatever the page.
            expandableListAdapter.addAll(shareList);
            // Ten users counts as a full page. A page of 7 ends paging, while 10 or more turns
            // load-more back on.
            if (shareList.size() < 10) {
                expandableListView.setNoMore(true);
            } else {
                expandableListView.setNoMore(false);
            }
            // On the first page, opens group 0 so the list starts with its first entry expanded.
            if (PAGE_TAG == 1) {
                expandableListView.expandGroup(0);
            }
        } else {
            show(msg);
        }
    }

    @Override
    public void hasInfo(String msg, MyShareBean myShareInfo) {
        if (myShareInfo != null) {
            totalShareCount.setText(myShareInfo.getShareCount());
            totalRegisterUser.setText(myShareInfo.getRegisterUser());
            totalShopKeeper.setText(myShareInfo.getShopKeeperUP());
            // The embedded user list goes through the same path as later pages, but with an empty
            // message, so a null list here shows an empty message.
            hasList("", myShareInfo.getDirectUsers());
        } else {
            show(msg);
        }

    }
}
