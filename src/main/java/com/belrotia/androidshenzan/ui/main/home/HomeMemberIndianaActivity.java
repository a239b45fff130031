/*
 * Shows a list screen titled 赞友夺宝 whose rows come from the inherited getListData() through an
 * IndianaAdapter. onCreate binds the ListView with ButterKnife before initView uses it, and
 * onDestroy releases that binding.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IndianaAdapter;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseActivity;

public class HomeMemberIndianaActivity extends BaseActivity {

    @BindView(R.id.home_member_indiana_listview)
    protected ListView indianaListView;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_member_indiana_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * A new adapter is built on each creation of the activity and set straight onto the bound
     * list.
     */
    protected void initView() {
        setTitle("赞友夺宝");
        IndianaAdapter indianaAdapter = new IndianaAdapter(this, getListData());
        indianaListView.setAdapter(indianaAdapter);
    }

    /**
     * Releases the bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
