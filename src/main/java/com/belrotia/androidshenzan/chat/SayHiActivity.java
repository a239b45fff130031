/*
 * Sends a friend request with a greeting. start passes the target user_id in the Intent, hasIntent
 * reads it back, and a click on ok, bound by ButterKnife, calls FriendManage.addFriend with the
 * EditText text. hasInfo shows the returned message and closes the screen only when the bean's
 * code is 1000.
 */
package com.belrotia.androidshenzan.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.FriendManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class SayHiActivity extends BaseBarActivity implements BaseInfoInterface{

    @BindView(R.id.say)
    protected EditText mSay;

    protected Unbinder unbinder;

    String user_id;

    @OnClick({R.id.ok})
    public void toAddFriend(){

        // The greeting is sent as typed, even empty. Apart from the click debounce, nothing blocks
        // a second request while one is pending.
        FriendManage.getInstance().addFriend( user_id, mSay.getText().toString(), this);

    }

    @Override
    public void hasInfo(String info, BaseBean obj) {
        show(info);

        // A null bean or any other code keeps the screen open so the user can retry.
        if(obj != null && obj.getCode()== 1000){
            finish();
        }

    }

    public static void start(Activity activity, String user_id){
        Intent it = new Intent(activity, SayHiActivity.class);
        it.putExtra("user_id", user_id);
        activity.startActivity(it);
    }

    @Override
    public void hasIntent(Intent it) {

        super.hasIntent(it);
        user_id = it.getStringExtra("user_id");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_say_hi);
        unbinder = ButterKnife.bind(this);
        setTitle("新的朋友");

    }
}
