/*
 * Shows a list screen titled 赚取积分 whose rows come from the inherited getListData() through a
 * PointsAdapter. onCreate binds the ListView with ButterKnife before initView uses it, and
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
import com.belrotia.androidshenzan.adapter.PointsAdapter;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseActivity;

public class HomePointsActivity extends BaseActivity {

    @BindView(R.id.home_points_listview)
    protected ListView pointsListView;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_points_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * A new adapter is built on each creation of the activity and set straight onto the bound
     * list.
     */
    protected void initView() {
        setTitle("赚取积分");
        PointsAdapter pointsAdapter = new PointsAdapter(this, getListData());
        pointsListView.setAdapter(pointsAdapter);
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
