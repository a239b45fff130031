/*
 * Lets the user change their password from a settings screen with three fields (old, new and a
 * second copy sent as confPwd). Tapping the save menu item starts a background thread only when
 * all three fields are non-empty. That thread MD5-hashes the old password, posts a JSON body with
 * the current session id and turns the response code into a Handler message. The handler then
 * toasts and closes the screen on success, opens the login screen for code 1001, or toasts the
 * error. onDestroy unbinds the views and drops any messages still queued.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.http.HttpUtil;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class SettingsModifityPswActivity extends BaseBarActivity {

    /**
     * Its text is sent as confPwd alongside newPwd.
     */
    @BindView(R.id.settings_modifity_mind_psw) protected EditText mindPsw;

    @BindView(R.id.settings_modifity_old_psw) protected EditText oldPsw;

    @BindView(R.id.settings_modifity_new_psw) protected EditText newPsw;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_settings_modifity_psw_activity);
        // Must follow setContentView, because binding looks the EditTexts up in the inflated
        // layout; before this the three fields are null.
        unbinder =  ButterKnife.bind(this);
        initView();

    }

    protected void initView() {

        setTitle("修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops messages already queued, so a late response does not toast, finish or open login
        // on a destroyed screen.
        changePasswordHandler.removeCallbacksAndMessages(null);
    }

    //创建菜单

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save_menu, menu);
        menu.findItem(R.id.settings_action_save).setVisible(true);
        return true;
    }

    //菜单点击事件

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings_action_save:
                // Only emptiness is checked here; a field holding just spaces passes, and whether
                // new and confirm match is left to the server.
                if (!"".equals(oldPsw.getText().toString())
                        && !"".equals(newPsw.getText().toString())
                        && !"".equals(mindPsw.getText().toString())) {
                    // Each tap starts its own thread, so tapping save twice sends two requests.
                    new Thread(changePasswordRunnable).start();
                } else {

                    Toast.makeText(this,"所填项目不能为空",Toast.LENGTH_SHORT).show();
                }

                break;

            default:

                break;
        }

        // Returns true for every item id, so the selection is always treated as handled here.
        return true;
    }


    private Runnable changePasswordRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // Only the old password is hashed; newPwd and confPwd go out as typed.
                String md5psw = HttpUtil.getMD5(oldPsw.getText().toString());

                String sessionid = HttpUtil.sessionId;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("oldPwd",md5psw);
                jsonObject.put("newPwd",newPsw.getText().toString());
                jsonObject.put("confPwd",mindPsw.getText().toString());
                String responseData = HttpUtil.commitDataByPost("user/changePassword?",sessionid,jsonObject.toString());
                Log.v("yume", "responseData = " + responseData);
                // A null response sends no message, so the user gets no feedback in that case.
                if (responseData != null) {

                    JSONObject responseJSON = new JSONObject(responseData);

                    Message msg = new Message();
                    // Code 1000 maps to what=0 with the server message, 1001 to what=2 with the
                    // code itself, and any other code to what=1 with the server message.
                    if (responseJSON.getInt("code") == 1000) {
                        msg.what = 0;
                        msg.obj = responseJSON.getString("message");
                        changePasswordHandler.sendMessage(msg);
                    } else if (responseJSON.getInt("code") == 1001){
                        msg.what = 2;
                        // The code is boxed as an Integer, which the handler unboxes with an (int)
                        // cast.
                        msg.obj = responseJSON.getInt("code");
                        changePasswordHandler.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        msg.obj = responseJSON.getString("message");
                        changePasswordHandler.sendMessage(msg);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                changePasswordHandler.obtainMessage(1, "修改密码失败").sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
                changePasswordHandler.obtainMessage(1, "修改密码失败").sendToTarget();
            }  catch (Exception e) {
                e.printStackTrace();
                changePasswordHandler.obtainMessage(1, "修改密码失败").sendToTarget();
            }
        }
    };

    /**
     * Created without a Looper while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread and may touch views and toasts.
     */
    private Handler changePasswordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    String succesmsg = (String)msg.obj;
                    Toast.makeText(SettingsModifityPswActivity.this,succesmsg, Toast.LENGTH_SHORT).show();
                    // Closes this screen only after a successful change; failures keep the fields
                    // for another try.
                    finish();

                    break;
                case 1:
                    String message = (String)msg.obj;
                    Toast.makeText(SettingsModifityPswActivity.this,message, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // The worker sends what=2 only for code 1001, so this check always passes;
                    // login is started without finishing this screen.
                    if ((int)msg.obj == 1001) {
                        Intent intent = new Intent(SettingsModifityPswActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
