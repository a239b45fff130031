/*
 * A screen with two buttons and a toolbar back arrow. One button opens the shopkeeper zone screen
 * and closes this one; the other opens MemberCaMiActivity and leaves this screen open. Leaving
 * with back, by either the system key or the toolbar arrow, sets result code 106. Views are bound
 * in onCreate and unbound in onDestroy.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberCaMiActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class PersonalStoresEmptyActivity extends BaseBarActivity {
    @BindView(R.id.store_apply)
    protected Button apply;

    protected Unbinder unbinder;
    /**
     * Uses request code 1245, so the caller's onActivityResult sees 1245 together with result 106
     * when the user backs out.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PersonalStoresEmptyActivity.class), 1245);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalStoresEmptyActivity.class));
    }

    /**
     * Calls no setResult before finish(), so on this path the caller does not receive the 106 that
     * onBackPressed sets.
     */
    @OnClick(R.id.store_apply)
    protected void apply() {
        HomeShopkeeperZoneActivity.toStart(this,"none","店主专区");
        finish();
    }

    @OnClick(R.id.store_cami)
    protected void CamiBtn(){
        MemberCaMiActivity.start(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up store_apply and
        // store_cami in it.
        setContentView(R.layout.personal_stores_empty_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * The toolbar comes from BaseBarActivity. Its navigation arrow calls onBackPressed, so it
     * returns the same result code as the system back key.
     */
    protected void initView(){
        Toolbar toolBar = getToolBar();
        toolBar.setTitle("返回");
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed(), which finishes the activity, so the code
        // is in place when the result is delivered.
        setResult(106);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and relies on onCreate having set unbinder; a second unbind
        // would throw.
        unbinder.unbind();
    }
}
