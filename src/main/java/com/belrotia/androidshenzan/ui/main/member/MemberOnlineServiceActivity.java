/*
 * Offers two choices on the service page: the chat button opens
 * MemberOnlineServiceDetailsActivity, and the call button hands a fixed number to
 * SystemAttribute.ToCall. Both buttons share this activity as their click listener, and onClick
 * tells them apart by view id.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;

/**
 * 客服中心: the online service page or a call to the service line.
 */
public class MemberOnlineServiceActivity extends BaseBarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_online_service_activity);
        setTitle("客服中心");
        findViewById(R.id.member_online_service_chat).setOnClickListener(this);
        findViewById(R.id.member_online_service_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id is ignored, since no default branch exists; only the two buttons registered
        // in onCreate have this activity as their listener.
        switch (v.getId()) {
            case R.id.member_online_service_chat:
                startActivity(new Intent(this, MemberOnlineServiceDetailsActivity.class));
                break;
            case R.id.member_online_service_call:
                SystemAttribute.ToCall(this, "4000000000");
                break;
        }
    }
}
