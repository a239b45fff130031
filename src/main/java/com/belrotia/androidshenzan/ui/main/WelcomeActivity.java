/*
 * Runs the launch screen: it shows a stored splash image and the version text, waits for a network
 * connection, then asks the server about updates while a five-second countdown runs. A
 * connectivity receiver is registered in onResume and removed in onPause, and it drives initData,
 * which starts the update check, the cache setup and the countdown. The update callback sets
 * UpdateFlag and may show an update dialog. The countdown or the close button sets timeOut, and a
 * tap on the splash image sets isSkip. ToMain reads all of these, so MainActivity opens only after
 * both the timer side and the update side allow it.
 */
package com.belrotia.androidshenzan.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.MemberManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.ADImgBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.bean.UpdateBean;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.util.receiver.ConnectionChangeReceiver;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.Random;

public class WelcomeActivity extends RootBarActivity {
    @BindView(R.id.guide_activity_count_down)
    protected TextView countDown;
    @BindView(R.id.close)
    protected View mClose;
    @BindView(R.id.provide_text)
    protected TextView provide_text;//版本号
    @BindView(R.id.guide_activity_topimg)
    protected ImgView topImg;

    protected String versionName;//版本名
    private AlertDialog mUpdateDialog;//更新对话框
    protected Unbinder unbinder;
    /**
     * Set when the splash image opens a web page; while true, ToMain does nothing, and onResume
     * clears it and calls ToMain on return.
     */
    private boolean isSkip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        unbinder = ButterKnife.bind(this);
        versionName = SystemAttribute.getLocalVersionName(this);
        provide_text.setText("© V" + versionName + " 示例科技提供计算服务");
        // The image and link come from values that getAdImg stored on an earlier launch, so a
        // newly fetched ad appears only on the next start.
        setDefaultImage();
    }

    //注册网络监听
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        myReceiver.setmNetWorkChange(new ConnectionChangeReceiver.NetWorkChange() {
            @Override
            public boolean NetChange(boolean isConnect) {
                // Each reported change reruns the whole initData chain, so a new update request is
                // sent and getAd runs again.
                initData();
                return true;
            }
        });
        registerReceiver(myReceiver, filter);
    }

    //关闭 网络监听
    private void unregisterReceiver() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        // Cleared so that a second call before the next registerReceiver skips the unregister
        // call.
        myReceiver = null;
    }

    ConnectionChangeReceiver myReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the web page opened by the splash image; the timer kept running
        // meanwhile, so ToMain may now pass.
        if (isSkip) {
            isSkip = false;
            ToMain();
        } else {
            registerReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver exists only while the screen is in the foreground, so initData is not
        // triggered while paused.
        unregisterReceiver();
    }

    //是否网络连接，并执行请求
    public void initData() {
        // Without a network it shows the retry dialog and stops; the receiver or the retry button
        // calls initData again later.
        if (!SystemAttribute.isNetworkConnected(this)) {
            networkDialog();
            return;
        }
        // Now connected, so any earlier network error dialog is closed before the requests start.
        if (dialog != null) {
            dialog.dismiss();
        }
        getUpdate();
        PersonalInfoManager.getInstance().initCache();
        MemberManager.getInstance().initCache();

        getAd();//广告
    }

    /**
     * Shared by networkDialog and networkDialog2; each dismisses the current one before showing
     * its own, so only the latest is tracked.
     */
    AlertDialog dialog;

    //用户 网络连接更新 Dialog
    protected void networkDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("网络错误！");
        builder.setMessage("您当前网络不可用，请查看你的网络连接！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 设置网络的Intent
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
        builder.setNegativeButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                initData();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        dialog = builder.show();
    }

    //服务器连接错误提示框
    protected void networkDialog2() {
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("服务器连接错误！");
        builder.setMessage("服务器连接失败或维护中，请稍等片刻再试！");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The retry reruns only the update check; the caches and the countdown were
                // already started by initData.
                getUpdate();//版本更新
            }
        });
        builder.setCancelable(false);
        dialog = builder.show();
    }

    /**
     * Total length in milliseconds; the timer below ticks every 100 ms.
     */
    public final int time = 5000;//5秒倒计时
    public boolean timeOut = false;//是否超时

    protected CountDownTimer timer = new CountDownTimer(time, 100) {
        @Override
        public void onTick(long l) {
            if (WelcomeActivity.this.isFinishing()) {
                return;
            }
            // Ticks do not land exactly on whole seconds, so the label updates on the tick within
            // 100 ms past a second boundary; e.g. l = 3060 gives 60, so "3s" shows, while l = 2960
            // gives 960 and is skipped.
            if (l % 1000 <= 100) {//1秒钟
                countDown.setText(l / 1000 + "s");
                countDown.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            if (!WelcomeActivity.this.isFinishing()) {
                countDown.setText("0s");
            }
            // Reaching the end counts as a timeout; the isToMain guard in ToMain keeps
            // MainActivity from starting twice.
            CanToMain();
        }
    };

    //开始倒计时
    public void getAd() {
        // The close button ends the wait early through the same CanToMain path as the timer's end.
        timer.start();
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanToMain();
            }
        });
    }

    protected void initView() {
        // Called from getUpdate only when the update is not forced; once home data arrives, it
        // fetches the ad image for the next launch and logs in.
        HomePageDataManager.getHomePageData(new HomePageDataManager.HomeInfoInterface() {
            @Override
            public void hasInfo(String from, HomeInfoBean bean) {
                getAdImg();//广告

                LoginManager.getInstance().Login(WelcomeActivity.this, null); //登录
            }
        });
    }

    /**
     * Set once, before MainActivity starts, so repeated ToMain calls from the timer, close button,
     * dialog or update callback start it at most once.
     */
    public boolean isToMain;

    //能否进入主页面
    public void CanToMain() {
        // Stays true, so a later ToMain call from the update callback or dialog can proceed at
        // once.
        timeOut = true;
        ToMain();
    }

    //进入主页面
    public void ToMain() {
        // Example: a "no update" reply at 2 s sets the flag to -1, but timeOut is still false, so
        // nothing happens; at 5 s onFinish sets timeOut and the checks pass.
        if (timeOut) {
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                return;
            }
            // 0 means the update reply has not arrived yet, and 2 means a forced update, which
            // keeps the user on this screen.
            if (UpdateFlag == 2 || UpdateFlag == 0) {
                return;
            }
            if (isSkip) {
                return;
            }
            if (!isToMain) {
                isToMain = true;
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Stops the remaining ticks and onFinish from reaching a destroyed activity.
        timer.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 0 until getUpdate gets a reply, -1 for no update, 1 for an optional update, 2 for a forced
     * one; ToMain reads it.
     */
    public int UpdateFlag;

    //提示更新Dialog
    protected void updateDialog(String msg, final String url, final boolean isForce) {
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否去更新？");
        builder.setMessage(msg);
        builder.setPositiveButton("去更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // With an empty link the message is shown and the dialog is already gone, so the
                // screen stays; with a forced update ToMain stays blocked.
                if (TextUtils.isEmpty(url)) {
                    show("更新网址出错");
                } else {
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A forced update closes this screen when cancelled; an optional one tries to
                // continue, which still waits for timeOut.
                if (isForce) { //强制退出
                    finish();
                } else {
                    ToMain();
                }
            }
        });
        mUpdateDialog = builder.show();
    }

    //默认软件开启图片
    public void setDefaultImage() {
        ImageBitmapUtil.setImgWithSystemBar(topImg, SaveDataManage.getInstance(this).getGuideImg(), R.mipmap.guide_activity_top, this);
        // The click handler is attached only when a link is stored, so the image is not clickable
        // otherwise.
        if (!TextUtils.isEmpty(SaveDataManage.getInstance(this).getGuideUrl())) {
            topImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSkip = true;
                    WebNoBarActivity.start(WelcomeActivity.this, SaveDataManage.getInstance(WelcomeActivity.this).getGuideUrl(), null);
                }
            });
        }
    }

    public void getAdImg() {
        SystemManager.getInstance().getAdImg(new SystemManager.ADImgInterface() {
            @Override
            public void hasInfo(ArrayList<ADImgBean> data) {
                ADImgBean bean = null;
                if (data != null && data.size() > 0) {
                    // Picks a random index from 0 to size-1.
                    bean = data.get((new Random()).nextInt(data.size()));//随机一张
                    // E.g. with three items, if the random pick is index 2 with an empty image, it
                    // falls back to index 0; with a single item the pick is kept even if empty.
                    if (data.size() > 1) {
                        if (bean==null || TextUtils.isEmpty(bean.getImg())) {
                            bean = data.get(0);
                        }
                    }
                }
                if(bean!=null){
                    // Only stored here; setDefaultImage shows it on the next launch.
                    SaveDataManage.getInstance(WelcomeActivity.this).setGuideImg(bean.getImg(), bean.getUrl());
                }
            }
        });
    }

    //版本更新
    public void getUpdate() {
        SystemManager.getInstance().getUpdate(new SystemManager.UpdateInterface() {
            @Override
            public void hasInfo(UpdateBean bean) {
                // A reply that arrives after the activity started finishing is ignored.
                if(WelcomeActivity.this.isFinishing()){
                    return;
                }
                if (bean != null) {
                    if(!bean.isForce()){
                        // A forced update skips loading home data and logging in.
                        initView();
                    }
                    if (bean.isUpdate()) {//需要更新
                        UpdateFlag = 1;
                        String msg = "去更新";
                        if (bean.isForce()) {//强制更新
                            UpdateFlag = 2;
                            msg = "有重要更新，必须更新至" + bean.getVersion() +"才能使用！";
                        }
                        updateDialog(msg, bean.getAndroidurl(), bean.isForce());
                    } else { //不更新
                        UpdateFlag = -1;
                        // This may pass at once if the countdown has already finished.
                        ToMain();
                    }
                } else { //出错
                    // A null bean means the request failed; UpdateFlag stays 0, so ToMain stays
                    // blocked until a retry succeeds.
                    networkDialog2();
                }
            }
        }, versionName);
    }
}
