/*
 * Runs the launch screen: it shows the app version, loads a top image, shows a splash ad and
 * checks for an update before opening MainActivity. onResume loads the image and registers a
 * connectivity receiver whose callback calls initData. initData either shows a network error
 * dialog or requests the ad and the update check. The update result either shows an update dialog
 * or starts login and calls initView. Several callbacks lead to ToMain: ad dismissal, the end of
 * the five-second countdown that starts when the ad fails, and resuming after the top image's web
 * page. The isSkip and isToMain flags make sure MainActivity is started at most once.
 */
package com.belrotia.androidshenzan.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.ADImgBean;
import com.belrotia.androidshenzan.manage.bean.UpdateBean;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.receiver.ConnectionChangeReceiver;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.Random;

//////广告是启动时调用的廣告，广告图是启动页下面的图
public class GuideActivity extends RootBarActivity {

    @BindView(R.id.provide_text)
    protected TextView provide_text;


    @BindView(R.id.guide_activity_count_down)
    protected  TextView countDown;

    protected Unbinder unbinder;
    @BindView(R.id.guide_activity_topimg)
    protected ImgView topImg;
    protected String versionName;
    /**
     * Countdown length in milliseconds; timer ticks every 100 ms within it.
     */
    public final int time=5000;
    /**
     * Set when the top image opens a web page. While it is true, ToMain does nothing; onResume
     * clears it and then goes on to MainActivity.
     */
    private boolean isSkip;
    /**
     * Set by the first ToMain call that gets past the guard, so every later call returns early.
     */
    public boolean isToMain;

    protected CountDownTimer timer = new CountDownTimer(time, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can still arrive after finish() was called; this check stops updates to a
            // closing screen.
            if(isFinishing()){
                return;
            }
            // Shows the remaining seconds only on ticks that fall within 100 ms of a whole second.
            // For example, 4050 ms leaves 50, so "4s" is shown, while 4500 ms leaves 500 and is
            // skipped.
            if (millisUntilFinished % 1000 <= 100) {
                countDown.setText(millisUntilFinished / 1000 + "s");
                countDown.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            if(!isFinishing()){
                countDown.setText(0 + "s");
            }
            // Runs even while finishing; ToMain's flags keep MainActivity from being started
            // twice.
            ToMain();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        unbinder = ButterKnife.bind(this);
        //////////获取版本号
        versionName= SystemAttribute.getLocalVersionName(this);
        // versionName is also passed to getUpdate, so it has to be set here, before any update
        // check.
        provide_text.setText("© V"+versionName+" 示例科技提供计算服务");
    }

    private ConnectionChangeReceiver myReceiver; //网络监听

    //注册网络广播监听
    private void registerReceiver() {
        //实例化IntentFilter对象
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
        myReceiver.setmNetWorkChange(new ConnectionChangeReceiver.NetWorkChange() {
            @Override
            public boolean NetChange(boolean net) {
                // Runs initData on every change the receiver reports, whatever the value of net.
                initData();
                return true;
            }
        });
        // This is the framework's two-argument method, not the no-argument method of the same name
        // above.
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            // Clearing the field lets a later call skip the framework method, which throws for a
            // receiver that is not registered.
            myReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSkip) {
            // isSkip must be cleared before ToMain, because ToMain returns early while it is true.
            // This is how returning from the top image's web page goes straight on to
            // MainActivity.
            isSkip = false;
            ToMain();
        } else {
            getAdImg();
            // Registered on each resume and removed on each pause, so network changes are handled
            // only while this screen is in front.
            registerReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    AlertDialog dialog;
    /**
     * Called only from the receiver callback and the Retry button. Without a network it shows the
     * error dialog; otherwise it closes any open dialog and starts the ad and the update check.
     */
    public void initData(){
        if(!SystemAttribute.isNetworkConnected(this)){
            networkDialog();
        }else {
            if(dialog!=null) {
                dialog.dismiss();
            }
            getAd();
            getUpdate();
        }
    }

    protected void networkDialog() {
        // Dismisses the earlier dialog first, so repeated network changes do not stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("网络错误！");
        builder.setMessage("您当前网络不可用，请查看你的网络连接！");
        builder.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);

                    }
                });
        builder.setNegativeButton("重试",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Retry reruns the same check, which shows a fresh dialog if the network
                        // is still down.
                        initData();
                    }
                });
        dialog=builder.create();
        dialog.show();
    }

    public void getAd() {
        RelativeLayout adsParent = (RelativeLayout) this.findViewById(R.id.ads);
        SplashAdListener listener = new SplashAdListener() {
            public void onAdDismissed() {
                LogUtil.d("GuideActivityonAdDismissed");
                // Leaving the ad goes straight to MainActivity; the countdown is used only when
                // the ad fails.
                ToMain();
            }

            public void onAdFailed(String arg0) {
                LogUtil.d("GuideActivityonAdFailed" + arg0);
                // Starts the five-second countdown, whose onFinish calls ToMain.
                timer.start();
            }

            public void onAdPresent() {
                LogUtil.d("GuideActivityonAdPresent");
            }

            public void onAdClick() {
                LogUtil.d("GuideActivityonAdClick");
            }

        };
        String adPlaceId = "YOUR_BAIDU_AD_PLACE_ID";//百度广告位
        new SplashAd(this, adsParent, listener, adPlaceId, true);
    }


    protected void initView(){
        // Called after login is started, both when no update is needed and when an optional update
        // is declined.
        HomePageDataManager.getHomePageData(null);
    }

    public void ToMain(){
        // Guards against several callers reaching this method. isToMain is set before the activity
        // starts, so a second caller returns.
        if(isSkip||isToMain){
            return;
        }
        isToMain=true;
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling keeps a pending onFinish from calling ToMain after the activity is gone.
        timer.cancel();
    }

    /**
     * tag carries the force flag. With tag true, Cancel closes the launch screen; with false, it
     * goes on as if no update were needed.
     */
    protected void updateDialog(String msg,final String url,final boolean tag){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否去更新？");
        builder.setMessage(msg);
        builder.setPositiveButton("去更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                        // Opens the update URL with ACTION_VIEW and finishes this screen, for
                        // forced and optional updates alike.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        finish();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(tag){
                    finish();
                }else {
                    LoginManager.getInstance().Login(GuideActivity.this,null);
                    initView();
                }
            }
        });
        builder.create();
        builder.show();
    }

    public void getAdImg() {
        SystemManager.getInstance().getAdImg(new SystemManager.ADImgInterface() {
            @Override
            public void hasInfo(ArrayList<ADImgBean> beans) {
                ADImgBean bean = null;
                // Picks a random entry. If that entry is null or has no image and the list holds
                // more than one, entry 0 is used instead. For example, with three beans where
                // index 2 has an empty image, bean 0 is shown.
                if(beans!=null&&beans.size()>0){
                    Random r = new Random();
                    int i = r.nextInt(beans.size());
                    bean = beans.get(i);
                    if(beans.size()>1&&(bean==null||TextUtils.isEmpty(bean.getImg()))){
                        bean=beans.get(0);
                    }
                }
                // With no bean chosen, the image saved by an earlier call is shown; otherwise the
                // chosen image and URL are saved for next time.
                if(bean==null){
                    bean=new ADImgBean();
                    bean.setImg(SaveDataManage.getInstance(GuideActivity.this).getGuideImg());
                }else {
                    SaveDataManage.getInstance(GuideActivity.this).setGuideImg(bean.getImg(), bean.getUrl());
                }
                String imgUrl = bean.getImg();
                ImageBitmapUtil.setImgWithSystemBar(topImg, imgUrl, R.mipmap.guide_activity_top, GuideActivity.this);
                // The image becomes clickable only when the bean has a URL. Tapping sets isSkip,
                // so onResume after the web page goes on to MainActivity.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    final ADImgBean finalBean = bean;
                    topImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isSkip = true;
                            WebNoBarActivity.start(GuideActivity.this, finalBean.getUrl(), finalBean.getTitle());
                        }
                    });
                }
            }
        });
    }

    public void getUpdate() {
        SystemManager.getInstance().getUpdate(new SystemManager.UpdateInterface() {
            @Override
            public void hasInfo(UpdateBean bean) {
                // A null result shows an error text, and neither login nor initView runs.
                if (bean != null) {
                    if (bean.isUpdate()) {
                        String updataMsg;
                        // A forced update names the required version in its message; an optional
                        // one uses a short prompt.
                        if (bean.isForce()) {
                            updataMsg = "有重要更新，必须更新至" + bean.getVersion() + "才能使用！";
                        } else {
                            updataMsg = "去更新";
                        }
                        updateDialog(updataMsg, bean.getAndroidurl(), bean.isForce());
                    } else {
                        LoginManager.getInstance().Login(GuideActivity.this, null);
                        initView();
                    }
                } else {
                    ShowShort("连接服务器出错！");
                }
            }
        }, versionName);
    }
}
