/*
 * Scans QR codes with a ZXing camera view and sends each decoded string to a screen chosen by the
 * "flag" extra the launcher set. The static start methods check the camera permission first. With
 * it, they open this screen for a result; without it, they only request the permission. In
 * register mode a matching code is returned to the caller as "pid"; in friend mode it opens
 * SayHiActivity. With no flag, order codes go to OrderManager, whose reply arrives in hasOrder,
 * and other codes are parsed as key/value tokens for transfer, goods or shop links. Any code that
 * matches nothing ends in ReTry, which shows a message and restarts detection.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.chat.SayHiActivity;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.PayOrderBean;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberTransferPaymentActivity;
import com.belrotia.androidshenzan.ui.main.pay.SuperMaketOrderPaymentActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresPreviewActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;

/**
 * 个人-扫码转账
 */

public class MemberScanActivity extends BaseBarActivity implements QRCodeView.Delegate, OrderManager.OrderInterface {
    /**
     * Request code passed to EasyPermissions when the camera permission is missing; no other
     * launch path uses it.
     */
    public static final int RC_CAMERA_PERM = 11;
    public static final int RC_File_PERM = 12;
    private QRCodeView mQRCodeView;
    public static final int SCAN_REQUEST_CODE = 8; // 发送扫描二维码
    /**
     * Result code sent back to the caller, together with a "pid" extra, only by the register-mode
     * branch of onScanQRCodeSuccess.
     */
    public static final int SCAN_REQUEST_SUCCESS = 9; // 接受扫描返回值
    /**
     * Set from the launch intent in hasIntent. When it is null or empty, onScanQRCodeSuccess takes
     * the general dispatch branch.
     */
    private String flag;

    /**
     * Allowed values of the "flag" extra. Each one narrows scanning to a single kind of link; any
     * other value makes every scan end in ReTry.
     */
    public static final String Scan_register = "register";
    public static final String Scan_friend = "friend";

    /**
     * Opens the screen with no flag, so scans are dispatched by their content.
     */
    public static void start(Activity activity) {
        start(activity, null);
    }
    /**
     * The screen opens only when the camera permission is already granted. Otherwise this call
     * just asks for the permission with RC_CAMERA_PERM and does not open the screen.
     */
    public static void start(Activity activity, String flag) {
        boolean hasCameraPermission = EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA);
        if (hasCameraPermission) {
            Intent intent = new Intent(activity, MemberScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // An empty flag is not stored, so hasIntent reads null and the general branch is used.
            if (!TextUtils.isEmpty(flag)) {
                intent.putExtra("flag", flag);
            }
            //图片保存路径
            String path = Environment.getExternalStorageDirectory().getPath() + "/QRcode/";
            intent.putExtra("path", path);
            // The screen is started for a result with SCAN_REQUEST_CODE, so the calling activity
            // receives the register-mode "pid" in its result handler.
            activity.startActivityForResult(intent, SCAN_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }
    public static void startRegisterScan(Activity activity) {
        start(activity, Scan_register);
    }
    public static void startFriendScan(Activity activity) {
        start(activity, Scan_friend);
    }

    /**
     * The Fragment variant never adds a flag, so it always scans in general mode. Because it
     * starts through the fragment, the result goes to the fragment rather than its activity.
     */
    public static void start(Fragment fragment) {
        boolean hasCameraPermission = EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.CAMERA);
        if (hasCameraPermission) {
            Intent intent = new Intent(fragment.getContext(), MemberScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //图片保存路径
            String path = Environment.getExternalStorageDirectory().getPath() + "/QRcode/";
            intent.putExtra("path", path);
            fragment.startActivityForResult(intent, SCAN_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(fragment, fragment.getActivity().getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // This stored value decides which branch of onScanQRCodeSuccess runs.
        flag = intent.getStringExtra("flag");
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.member_scan_activity);

        // The layout view must be a ZXingView for this cast to succeed. Registering this activity
        // as delegate routes decodes to onScanQRCodeSuccess and camera failures to
        // onScanQRCodeOpenCameraError.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
        initView();
    }

    protected void initView() {
        setTitle("扫码转账");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started here and stopped in onStop, so it runs only while the screen is
        // visible. onDestroy then releases the view itself.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration is the feedback for every decode, even one that later ends in ReTry.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        LogUtil.d("result = " + result);

        // Flagged modes accept only their own kind of link. Anything else falls through to ReTry
        // at the end.
        if (!TextUtils.isEmpty(flag)) {
            if (Scan_register.equals(flag)) {
                if (result.contains("Login/registerView/u/")) {
                    String[] strings = StringUtil.getStrings(result);
                    // The last token of the split text becomes the "pid" returned to the caller.
                    if (strings.length > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("pid", strings[strings.length - 1]);
                        setResult(SCAN_REQUEST_SUCCESS, intent);
                        finish();
                        return;
                    }
                }
            } else if (Scan_friend.equals(flag)) {
                if (result.contains("Friends/scanCode")) {
                    // The id is the text between the last "/" and the last ".", so
                    // ".../Friends/scanCode/42.html" gives "42". Without a "." after the last "/",
                    // the whole last segment is taken.
                    SayHiActivity.start(this, lastSegment(result));
                    finish();
                    return;
                }
            }
        } else {
            if (!TextUtils.isEmpty(result)) {
                // Any text containing "order_id" counts as an order code, and its last path
                // segment is sent as the order id. The screen stays open until the reply reaches
                // hasOrder.
                if (result.contains("order_id")) {
                    String order_id = lastSegment(result);
                    OrderManager.getInstance().scanOrder(this, order_id, SaveDataManage.getInstance(this).getUserId());
                    return;
                }

                String money = "";
                String to_user_name = "";
                String goods_id = "";
                String user_id = "";
                boolean previewStore = false;
                String[] strings = StringUtil.getStrings(result);
                // Tokens are read as key/value pairs. A known key takes the next token as its
                // value, and i++ skips that token. For example, tokens
                // "to_user_id","15","money","30" give to_user_name "15" and money "30". The loop
                // stops one short of the end, so a key in the last position gets no value.
                // "previewShop" is a bare marker and skips nothing.
                for (int i = 0; i < strings.length - 1; i++) {
                    String s = strings[i];
                    if ("money".equals(s)) {
                        money = strings[i + 1];
                        i++;
                        continue;
                    }
                    if ("to_user_id".equals(s)) {
                        to_user_name = strings[i + 1];
                        i++;
                        continue;
                    }
                    if ("goods_id".equals(s)) {
                        goods_id = strings[i + 1];
                        i++;
                        continue;
                    }
                    if ("user_id".equals(s)) {
                        user_id = strings[i + 1];
                        i++;
                        continue;
                    }
                    if ("previewShop".equals(s)) {
                        previewStore = true;
                    }
                }

                // In general mode a register link only checks the login state. The screen finishes
                // right away without waiting for the callback, and a login error shows nothing.
                if (result.contains("Login/registerView/u/")) {
                    LoginManager.getInstance().isLogin(this, new LoginManager.isLoginInterface() {
                        @Override
                        public void Success() {
                            show("已登录，不需要扫码注册");
                        }

                        @Override
                        public void Err(String err) {
                        }
                    });
                    finish();
                    return;
                }

                // Unlike friend mode, this branch uses the "user_id" token parsed above instead of
                // lastSegment.
                if (result.contains("Friends/scanCode")) {
                    SayHiActivity.start(this, user_id);
                    finish();
                    return;
                }

                // The checks run in priority order: to_user_id, then goods_id, then previewShop.
                // Only the first match opens a screen. to_user_name holds the value of the
                // "to_user_id" key.
                if (!TextUtils.isEmpty(to_user_name)) {
                    //1.有人向我转账
                    Intent intent = new Intent(this, MemberTransferPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("money", money);
                    String checkScanName = StringUtil.checkScanName(to_user_name);
                    bundle.putString("username", checkScanName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    return;
                } else if (!TextUtils.isEmpty(goods_id)) {
                    //2.商品详情
                    GoodsDetailActivity.Start(this, goods_id);
                    finish();
                    return;
                } else if (previewStore) {
                    //3.店铺预览
                    StoresPreviewActivity.toPreview(this, user_id);
                    finish();
                    return;
                }
            }
        }
        // Reached when no branch returned: the code does not match the flagged mode, the result is
        // empty, or it has no known key.
        ReTry();
    }

    /**
     * When the text has no "/", begin is 0 and the text up to the last "." is returned, so
     * "12.png" gives "12".
     */
    private String lastSegment(String s) {
        int begin = s.lastIndexOf("/") + 1;
        int end = s.lastIndexOf(".");
        return s.substring(begin, end < begin ? s.length() : end);
    }

    public void ReTry() {
        String msg = "暂时不支持此二维码或识别错误请重试！";
        ReTry(msg);
    }

    /**
     * Detection is stopped and started again after a 200 ms delay, while this screen stays open
     * for another attempt.
     */
    public void ReTry(String message) {
        show(message);
        mQRCodeView.stopSpot();
        mQRCodeView.startSpotDelay(200);
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    /**********************二维码 订单查询*****************************/
    @Override
    public void hasOrder(String msg, PayOrderBean orderBean) {
        if (null != orderBean) {
            SuperMaketOrderPaymentActivity.toStart(this, orderBean);
            finish();
        } else {
            ReTry(msg);
        }
    }
}
