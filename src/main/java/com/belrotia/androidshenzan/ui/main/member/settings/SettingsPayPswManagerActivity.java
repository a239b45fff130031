/*
 * Menu screen that offers two entries, modify and forget, for either the pay password or the
 * security questions, chosen by the type extra. Start puts the type, and hasIntent reads it back,
 * using 0 when it is absent. onCreate labels both TextViews from it. onClick sends type 1 to
 * SettingsProblemActivity and any other type to SettingsPayPswActivity, with a mode that depends
 * on which entry was tapped.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * Shown once a pay password (type 0) or security questions (type 1) are set: modify them, or
 * recover them when forgotten.
 */
public class SettingsPayPswManagerActivity extends BaseBarActivity implements View.OnClickListener {

    /**
     * 1 means security questions; 0 and every other value are treated as the pay password.
     */
    protected int type;

    public static void Start(Activity activity, int type) {
        Intent intent = new Intent(activity, SettingsPayPswManagerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_pay_psw_manager_activity);
        TextView modify = (TextView) findViewById(R.id.settings_psw_manager_modify);
        TextView forget = (TextView) findViewById(R.id.settings_psw_manager_forget);
        if (type == 1) {
            setTitle("密保问题");
            modify.setText("修改密保问题");
            forget.setText("忘记密保答案");
        } else {
            setTitle("支付密码");
            modify.setText("修改支付密码");
            forget.setText("忘记支付密码");
        }
        modify.setOnClickListener(this);
        forget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that does not come from the modify entry counts as forget, since only these
        // two views get this listener.
        boolean isModify = v.getId() == R.id.settings_psw_manager_modify;
        if (type == 1) {
            // 2: answer the stored questions, 1: check name, ID and phone; both then set new questions
            SettingsProblemActivity.Start(this, isModify ? 2 : 1);
        } else {
            // 1: modify, 3: recover by name and ID
            SettingsPayPswActivity.startSettingsPswActivity(this, isModify ? 1 : 3);
        }
    }
}
