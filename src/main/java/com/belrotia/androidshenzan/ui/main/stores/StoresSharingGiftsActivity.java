/*
 * Shows an invite page whose button opens a bottom popup with three share options and a cancel
 * button. While the popup is shown, the activity window's alpha is dimmed to 0.3.
 * onDismissListener restores it to 1 through the same lp object that bottomPopupWindows read. The
 * share options only show a toast and close the popup.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class StoresSharingGiftsActivity extends BaseBarActivity {
    public Unbinder unbinder;
    /**
     * Set in onCreate; used as the context for toasts and for inflating the popup.
     */
    public Activity mAct;
    //实例化window消失监听
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // lp is the attributes object saved when the popup opened; putting alpha back to 1
            // undoes the dimming however the popup was closed.
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    };
    //实例化popup点击事件
    public View.OnClickListener popupClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each handled option calls dismiss, which fires onDismissListener and restores the
            // brightness; any other id does nothing.
            switch (v.getId()) {
                case R.id.stores_sharing_gifts_popup_wx:
                    Toast.makeText(mAct, "click is wx", Toast.LENGTH_SHORT).show();
                    window.dismiss();
                    break;
                case R.id.stores_sharing_gifts_popup_qq:
                    Toast.makeText(mAct, "click is qq", Toast.LENGTH_SHORT).show();
                    window.dismiss();
                    break;
                case R.id.stores_sharing_gifts_popup_wbo:
                    Toast.makeText(mAct, "click is wbo", Toast.LENGTH_SHORT).show();
                    window.dismiss();
                    break;
                case R.id.stores_sharing_gifts_popup_cancel:
                    window.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_sharing_gifts_activity);
        unbinder = ButterKnife.bind(this);
        mAct = this;
        initView();
    }

    protected void initView() {
        setTitle("邀请开店");
    }

    @OnClick(R.id.stores_invite_friends_btn)
    protected void inviteBtnClick() {
        bottomPopupWindows();
    }

    //实例化底部popupWindow
    WindowManager.LayoutParams lp;
    /**
     * Holds the most recently opened popup; each invite click builds a new one and replaces this
     * reference.
     */
    PopupWindow window;

    protected void bottomPopupWindows() {
        LayoutInflater inflater = mAct.getLayoutInflater();
        // The popup view is inflated without a parent; its width and height come from the
        // PopupWindow constructor below, full width and content height.
        View popup = inflater.inflate(R.layout.stores_sharing_gifts_popup, null);
        popup.findViewById(R.id.stores_sharing_gifts_popup_cancel).setOnClickListener(popupClick);
        popup.findViewById(R.id.stores_sharing_gifts_popup_wx).setOnClickListener(popupClick);
        popup.findViewById(R.id.stores_sharing_gifts_popup_qq).setOnClickListener(popupClick);
        popup.findViewById(R.id.stores_sharing_gifts_popup_wbo).setOnClickListener(popupClick);
        //创建一个popWindow
        window = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //监听window消失事件，主要为了当window消失时，让主页面重新回到明亮状态。
        window.setOnDismissListener(onDismissListener);
        //设置动画效果
        window.setAnimationStyle(R.style.popup_window_anim);
        //设置背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        //设置焦点
        window.setFocusable(true);
        //点击空白处是否消失
        window.setOutsideTouchable(true);
        //刷新状态
        window.update();
        //设置控件的位置
        window.showAtLocation((View) findViewById(R.id.stores_main), Gravity.BOTTOM, 0, 0);
        //设置背景暗淡
        lp = getWindow().getAttributes();
        // Dims the whole activity to 30% opacity behind the popup; onDismissListener brings it
        // back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // An open popup is closed before the activity goes away, so it does not stay attached to a
        // destroyed window.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
    }
}
