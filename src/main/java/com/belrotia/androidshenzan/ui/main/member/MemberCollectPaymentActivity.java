/*
 * Shows a payment-receiving QR code that encodes a receivables URL. The URL is built from the
 * stored login user name, an optional amount and an optional remark. The code's centre logo starts
 * as the app logo and is replaced by the user's head image once that download returns.
 * `setAmountClick` opens the amount screen, and its result updates `MONEY` and `CONTENT` before
 * `initView` redraws the code. `onMoonEvent` swaps the code for a status text.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.util.protocol.TransferMessageEvent;
import com.belrotia.androidshenzan.widgets.QRCode;

public class MemberCollectPaymentActivity extends RootBarActivity {
    @BindView(R.id.member_collect_payment_codeimg)
    protected ImageView codeImg;
    @BindView(R.id.member_collect_payment_codemoney)
    protected TextView codeMoney;
    @BindView(R.id.member_collect_payment_stutas)
    protected TextView paymentStutas;
    @BindView(R.id.member_payment)
    protected View paymentNum;
    protected Unbinder unbinder;
    /**
     * Side length in pixels of the generated code: two thirds of the screen width, raised to at
     * least 800 in `initView`. For example, a 1080-pixel-wide screen gives 720, which is then
     * raised to 800.
     */
    public int ScreenWith;//产生二维码的宽高

    /**
     * `"0"` means no amount is set: the amount row is hidden and no money segment goes into the
     * URL.
     */
    protected String MONEY = "0";//设定金额
    protected String CONTENT = "";//设定备注

    @OnClick(R.id.member_collect_payment_set_money)
    protected void setAmountClick() {
        Intent intent = new Intent(this, MemberSetAmountActivity.class);
        // Only the result code (3011) is checked on return, not this request code.
        startActivityForResult(intent, 1011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3011) {
            MONEY = data.getStringExtra("Money");
            CONTENT = data.getStringExtra("Content");
            //解决设定金额为空，默认为0
            MONEY = "".equals(MONEY) ? "0" : MONEY;
            // Both extras come from the amount screen; an empty amount was mapped to `"0"` just
            // above, so the amount row gets hidden again.
            codeMoney.setText(MONEY);
            initView();
        }
    }

    private SaveDataManage date;
    private Bitmap ic_bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_collect_payment_activity);
        unbinder = ButterKnife.bind(MemberCollectPaymentActivity.this);
        ScreenWith = SystemAttribute.getSystemWith(this).widthPixels * 2 / 3;
        setToolBar();
        //二维码中心显示图像
        date = SaveDataManage.getInstance(MemberCollectPaymentActivity.this);
        // Default centre logo, used until the head-image download returns a bitmap, or for good if
        // it returns null.
        ic_bitmap = BitmapFactory.decodeResource(MemberCollectPaymentActivity.this.getResources(), R.drawable.login_logo);
        // The callback redraws the code whether or not a bitmap arrived; on null it keeps the
        // default logo.
        ImageBitmapUtil.downloadImg(MemberCollectPaymentActivity.this, date.getUserHeadImg(), new ImageBitmapUtil.BitmapInterface() {
            @Override
            public void HasBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    ic_bitmap = bitmap;
                }
                initView();
            }
        });
        // Draws the code at once with the default logo, so something shows before the download
        // finishes.
        initView();
    }


    protected void initView() {
        if ("0".equals(MONEY)) {
            paymentNum.setVisibility(View.GONE);
        } else {
            paymentNum.setVisibility(View.VISIBLE);
        }

        // The user segment comes from the `LoginSession` preferences (an empty string if unset).
        // For amount 50 and remark "a b", the segments `/money/50` and `/beizhu/a%20b` are
        // appended and the string then ends in `.html`.
        String tempUrl = "http://pay.example/mobila/Money/receivables/to_user_id/" + getSharedPreferences("LoginSession", Context.MODE_PRIVATE).getString("userName", "");
        if (!"0".equals(MONEY)) tempUrl += "/money/" + MONEY;
        if (!TextUtils.isEmpty(CONTENT)) tempUrl += "/beizhu/" + Uri.encode(CONTENT);
        // Keeps the code at least 800 pixels; the raised value stays in the field for later
        // redraws.
        if (ScreenWith < 800) ScreenWith = 800;

        Bitmap codeBitmap = QRCode.createQRCodeWithLogo(tempUrl + ".html", ScreenWith, ic_bitmap);
        codeImg.setImageBitmap(codeBitmap);
    }

    //接收到支付成功后进行
    public void onMoonEvent(TransferMessageEvent messageEvent) {
        codeImg.setVisibility(View.GONE);
        paymentStutas.setVisibility(View.VISIBLE);
    }

    protected void setToolBar() {
        Toolbar mainToolBar = (Toolbar) findViewById(R.id.toolbar);
        mainToolBar.setTitle("收付款");
        //设置导航栏文字

        setSupportActionBar(mainToolBar);

        mainToolBar.setTitleTextAppearance(this, R.style.toolbar_title_appearance);
        mainToolBar.setTitleTextColor(ContextCompat.getColor(MemberCollectPaymentActivity.this, R.color.white));
        //设置左上角icon
        mainToolBar.setNavigationIcon(R.drawable.back_icon2);
        //设置浮层透明
        mainToolBar
                .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        mainToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in `onCreate`; any later `initView` call, such as a late download
        // callback, would then see null views.
        unbinder.unbind();
    }
}
