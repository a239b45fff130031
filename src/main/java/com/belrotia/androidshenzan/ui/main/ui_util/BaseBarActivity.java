/*
 * Wraps each subclass screen in a shared frame: a white toolbar with a back arrow on top and a
 * content area below. onCreate first lets RootBarActivity read the launch intent. Then initLayout
 * sets the frame layout with the platform setContentView, and chooseTopBar inflates the toolbar
 * into fl_top_bar. After that, setContentView calls from subclasses add their layout into
 * base_content instead of replacing the frame. The setTitle variants, setTitleCenter and
 * setPagerSlidingTabStrip restyle that single toolbar later. Runtime permission results are handed
 * to the EasyPermissions helper, which can re-run toScan.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AfterPermissionGranted;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.AppSettingsDialog;
import com.belrotia.androidshenzan.util.utiltools.easypermissions.EasyPermissions;

import java.util.List;

public class BaseBarActivity extends RootBarActivity implements EasyPermissions.PermissionCallbacks {

    protected ActionBar actionBar;

    //toolbar的控件
    protected TextView titleCenter;
    /**
     * fl_top_bar receives the inflated toolbar, and base_content receives each layout passed to
     * the overridden setContentView; both come from activity_base_bar_layout.
     */
    protected FrameLayout fl_top_bar, base_content;
    protected PagerSlidingTabStrip psts_tabs;
    protected Toolbar toolbar;
    protected View top_bar, line_v;
    /**
     * Root of the frame layout, recoloured by setActivityBackground and setActivityBackgroundRes;
     * it is null until initLayout runs.
     */
    protected View main;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so subclass hasIntent overrides have already run before
        // any view exists. Subclasses must call setContentView only after this point, because
        // base_content stays null until initLayout assigns it.
        initLayout();
    }


    /**
     * 将整个布局文件改为我自己的
     */
    protected void initLayout() {
        // Goes straight to the platform setContentView, because the overridden one would add to
        // base_content, which is not assigned yet.
        setOriginalContentView(R.layout.activity_base_bar_layout);
        // 获得toolbar_layout
        fl_top_bar = (FrameLayout) findViewById(R.id.fl_top_bar);
        // 获得原来的布局框架
        base_content = (FrameLayout) findViewById(R.id.base_content);
        main = findViewById(R.id.main);
        // Passes true to setBarTextColor, which hands it to SystemBar.setStatusBarDarkMode.
        setBarTextColor(true);
        // 选择
        chooseTopBar();
    }

    protected void setActivityBackground(int color){
        main.setBackgroundColor(color);
    }

    protected void setActivityBackgroundRes(int res){
        main.setBackgroundResource(res);
    }
    /**
     * 加载toolbar并设置默认样式和标题
     */
    protected void chooseTopBar() {

        // top_bar and toolbar are the same inflated view; the cast below only works while that
        // layout's root is a Toolbar.
        top_bar = View.inflate(this, R.layout.activity_top_toolbar_mall_layout, null);
        // 找到toolbar上的控件
        toolbar = (Toolbar) top_bar;
        titleCenter = (TextView) toolbar.findViewById(R.id.mall_toolbar);
        // find the PagerSlidingTabStrip
        psts_tabs = (PagerSlidingTabStrip) toolbar.findViewById(R.id.integral_mall_activity_top_search_edit);
        setSupportActionBar(toolbar);
        // change the text Attribute
        toolbar.setTitleTextAppearance(this, R.style.store_transparent);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.register_tool_bar_text));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // add click listen toolbar's nav
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });
        // Uses whatever title the activity already has at this point, such as its manifest label;
        // later setTitle calls overwrite it.
        if (!TextUtils.isEmpty(getTitle())){
            toolbar.setTitle(getTitle());
        }
        // Nothing is shown until the toolbar is added here, since the inflate above used no
        // parent.
        fl_top_bar.addView(top_bar);
    }

    // =================下面是生命周期相关============

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 使用原版的setContentView设置整个布局
     *
     * @param layoutResID 布局资源
     */
    protected void setOriginalContentView(int layoutResID) {
        // super is used so that the whole window content is replaced, bypassing the base_content
        // override below.
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating without a parent drops the root's layout_ attributes, so the view takes the
        // FrameLayout default of match_parent in both directions. Each call adds another child
        // rather than replacing the previous one.
        View v = LayoutInflater.from(this).inflate(layoutResID, null);
        base_content.addView(v);
    }

    protected <T extends View> T $(int id) {
        // Unchecked cast: T is inferred from the call site, so a mismatched view type fails there
        // with a ClassCastException.
        return (T) super.findViewById(id);
    }

    @Override
    public void setContentView(View view) {
        // Like the resource overload, this adds the view to base_content and keeps the toolbar
        // frame.
        base_content.addView(view);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected void setTitle(String title) {
        Toolbar toolbar = (Toolbar) top_bar;
        toolbar.setTitle(title);
        // setSupportActionBar is called again after the title change, and the back listener is
        // attached after it, so the arrow still calls onBackPressed.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });
    }

    protected void setOnlineTitle(String title) {
        Toolbar toolbar = (Toolbar) top_bar;
        toolbar.setTitle(title);
        // change the text Attribute
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon2);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });
    }

    protected void setTitleCenter(String title) {

        Toolbar toolbar = (Toolbar) top_bar;
        // Empties the toolbar's own title so that only the centred TextView shows text.
        toolbar.setTitle("");
        titleCenter.setText(title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });


    }

    protected void setPagerSlidingTabStrip(ViewPager viewPager) {
        Toolbar toolbar = (Toolbar) top_bar;
        toolbar.setTitle("");
        // Clears the toolbar title and binds the tab strip held inside the toolbar to the given
        // pager.
        psts_tabs.setViewPager(viewPager);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });
    }

    protected Toolbar getToolBar() {
        return toolbar;
    }

    protected void setTitle(String title, int bgColor) {
        Toolbar toolbar = (Toolbar) top_bar;
        toolbar.setTitle(title);
        // bgColor is a colour value, not a resource id; it goes straight to setBackgroundColor.
        toolbar.setBackgroundColor(bgColor);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBarActivity.this.onBackPressed();
            }
        });
    }

    protected void getAlertDialog(AlertDialog dialog) {
        dialog.getContext().getResources();
    }
    /**
     * Request code 11 is the scan's camera request (MemberScanActivity.RC_CAMERA_PERM); once it is
     * granted the permission helper calls this again.
     */
    @AfterPermissionGranted(11)
    public void toScan(){
        MemberScanActivity.start(this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.d("onPermissionsGranted:" + requestCode + ":" + perms.size());

        // The app settings dialog is shown only when the helper reports a permanently denied
        // permission; otherwise the denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handing results to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and re-run methods annotated with the matching request code, such as
        // toScan.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
