/*
 * Shows a frozen-status screen for the store owner's welfare area. It is opened through toStart
 * with an optional reason text. When the launching intent carries a non-empty reason, initView
 * reveals the reason block and fills it with that text.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberWelfareFrozenActivity extends BaseBarActivity
{
    private TextView mFrozenHasTimes;
    private TextView mFrozenNextTime;
    private LinearLayout mFrozenReason;
    private TextView mFrozenContent;

    /**
     * Passes the reason under the extra key "reason", which initView reads back. A null or empty
     * reason leaves the reason block as the layout defines it.
     */
    public static void toStart(Activity activity, String reason)
    {
        Intent intent = new Intent(activity, MemberWelfareFrozenActivity.class);
        intent.putExtra("reason",reason);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_store_welfare_frozen_activity);
        initView();
    }

    protected void initView()
    {
        setTitle("店主福利");
        mFrozenHasTimes = (TextView) findViewById(R.id.frozen_has_times);
        mFrozenNextTime = (TextView) findViewById(R.id.frozen_next_time);
        mFrozenReason = (LinearLayout) findViewById(R.id.frozen_reason);
        mFrozenContent = (TextView) findViewById(R.id.frozen_content);
        Intent intent = getIntent();
        // Guards against a missing intent before reading the extra.
        if (intent != null){
            String reason = intent.getStringExtra("reason");
            if (!TextUtils.isEmpty(reason)){
                mFrozenReason.setVisibility(View.VISIBLE);
                mFrozenContent.setText(reason);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
