/*
 * Draws a QR code of a URL built from the saved user's id or name, sized to two thirds of the
 * screen width with the login_logo drawable passed as its logo, plus the user name and a hint
 * line. Friend mode, chosen by the boolean "Friend" extra that startFriendCode sets, changes the
 * title, the URL path and the hint; any other start shows the register card. The URL is built
 * through AppInterface.getUrl from a path under /mobila.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.widgets.QRCode;

/**
 * 个人名片: a register code with the user as recommender ("Login/registerView/u/<name>", read by
 * the register scan). startFriendCode shows the friend code ("Friends/scanCode/user_id/<id>.html",
 * read by the friend scan and the general scan).
 */
public class MemberQRCodeActivity extends BaseBarActivity {

    /**
     * False unless the "Friend" extra is true. onCreate reads it after super.onCreate, so
     * hasIntent must have run by then.
     */
    protected boolean isFriend;

    public static void startFriendCode(Activity activity) {
        Intent intent = new Intent(activity, MemberQRCodeActivity.class);
        intent.putExtra("Friend", true);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        isFriend = intent.getBooleanExtra("Friend", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_qrcode_activity);
        SaveDataManage date = SaveDataManage.getInstance(this);
        String url;
        if (isFriend) {
            setTitle("我的二维码");
            // The path embeds the numeric user id from SaveDataManage, while the register branch
            // below embeds the user name.
            url = AppInterface.getUrl("/mobila/Friends/scanCode/user_id/" + date.getUserId() + ".html");
            ((TextView) findViewById(R.id.member_qrcode_hint)).setText("扫一扫上面的二维码，加我为好友");
        } else {
            setTitle("个人名片");
            url = AppInterface.getUrl("/mobila/Login/registerView/u/" + date.getUserName() + ".html");
            ((TextView) findViewById(R.id.member_qrcode_hint)).setText("扫一扫上面的二维码，注册成为会员");
        }
        ((TextView) findViewById(R.id.member_qrcode_name)).setText(date.getUserName());
        // Multiplies before dividing in int math: 1080 px wide gives 2160 / 3 = 720 px, and
        // multiplying first keeps 1001 px at 667 instead of 666.
        int size = SystemAttribute.getSystemWith(this).widthPixels * 2 / 3;
        ((ImageView) findViewById(R.id.member_qrcode_img)).setImageBitmap(QRCode.createQRCodeWithLogo(url, size,
                BitmapFactory.decodeResource(getResources(), R.drawable.login_logo)));
    }
}
