/*
 * Screen that sets the my_gift_details_ups layout in onCreate and then, through initView, sets its
 * title.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseActivity;

public class MyGiftDetailsUPSActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gift_details_ups);
        // initView runs after setContentView, so the layout already exists when it runs.
        initView();
    }

    protected void initView(){
        setTitle("礼品详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
