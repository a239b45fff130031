/*
 * Replaces BaseBarActivity's layout setup with a new base layout and a white toolbar that has a
 * back icon and a centred title view. initLayout inflates the page frame, looks up the top-bar and
 * content containers, sets dark status-bar text and then calls chooseTopBar. chooseTopBar inflates
 * the toolbar, installs it as the support action bar and adds it to the top-bar frame. setTitle
 * writes its text into the centred title view.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.belrotia.androidshenzan.R;

/**
 * 无论是否有选项卡都可以使用的Activity 已经带上自定义的toolBar
 *
 */
public class NewBaseBarActivity extends BaseBarActivity {

    @Override
    protected void initLayout() {
        setOriginalContentView(R.layout.activity_base_layout_new);
        fl_top_bar = (FrameLayout) findViewById(R.id.fl_top_bar);
        base_content = (FrameLayout) findViewById(R.id.base_content);
        line_v = findViewById(R.id.line_v);
        main = findViewById(R.id.main);
        setBarTextColor(true);
        // chooseTopBar adds the toolbar to fl_top_bar, so it has to run after that view is looked
        // up.
        chooseTopBar();
    }

    @Override
    protected void chooseTopBar() {
        View inflate = View.inflate(this, R.layout.activity_top_toolbar_new, null);
        toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        titleCenter = (TextView) toolbar.findViewById(R.id.toolbar_title);
        psts_tabs = (PagerSlidingTabStrip) toolbar.findViewById(R.id.psts_tabs);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }

        });
        // The toolbar's own title is blanked so that only titleCenter shows text.
        toolbar.setTitle("");
        fl_top_bar.addView(inflate);
    }

    @Override
    protected void setTitle(String str) {
        // Re-installs the toolbar and back handler on every call. setTitle therefore works only
        // after chooseTopBar has set toolbar and titleCenter.
        setSupportActionBar(toolbar);
        titleCenter.setText(str);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }


}
