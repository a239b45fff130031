/*
 * Shows a single bar code with an optional title. Callers launch it through start, which packs the
 * title and bar number into the intent; hasIntent reads them back, and onCreate binds the views,
 * applies the title and hands the number to BarCodeView. When no number arrived, onCreate shows a
 * retry message and closes the screen instead.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.widgets.view.BarCodeView;

public class BarCodeActivity extends RootBarActivity {

    @BindView(R.id.title)
    protected TextView mTitle;
    @BindView(R.id.bar_code)
    protected BarCodeView mBarCode;

    @OnClick(R.id.finish_all)
    public void finish_all() {
        finish();
    }

    private Unbinder unbinder;

    /**
     * The extras are keyed "title" and "barNum", and these keys must match the ones hasIntent
     * reads.
     */
    public static void start(final Activity activity, final String title, final String barNum) {
        Intent intent = new Intent(activity, BarCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("barNum", barNum);
        activity.startActivity(intent);
    }

    private String title;
    private String barNum;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // onCreate checks these two fields, so they must be filled before its checks run.
        title = intent.getStringExtra("title");
        barNum = intent.getStringExtra("barNum");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bar_activity);
        unbinder = ButterKnife.bind(this);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // A null or empty number shows the error message through show and finishes at once, so the
        // bar view is never given an empty value.
        if (TextUtils.isEmpty(barNum)) {
            show("条形码加载出错，请重试！");
            finish();
        } else {
            mBarCode.setBarNum(barNum);
        }
    }
}
