/*
 * Shows a placeholder screen titled 功能开发中 with two animated GIFs from app resources. onCreate sets
 * the layout, binds views with ButterKnife, sets the title, then hands each image view to showGif;
 * onDestroy releases the binding. Binding must follow setContentView, since the bound views exist
 * only once the layout is inflated.
 */
package com.belrotia.androidshenzan.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * 功能开发中
 */
public class FuctionDevelopmentActivity extends BaseBarActivity {
    @BindView(R.id.development_gif_img)
    protected SimpleDraweeView gifImageView;
    @BindView(R.id.development_gif_img_bottom)
    protected SimpleDraweeView gifBottomImageView;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuction_development_activity);
        unbinder = ButterKnife.bind(this);
        setTitle("功能开发中");
        showGif(gifImageView, R.mipmap.development_gif);
        showGif(gifBottomImageView, R.mipmap.development_gif_bottom);
    }

    protected void showGif(SimpleDraweeView view, int res) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res:///" + res))
                .setAutoPlayAnimations(true)
                .build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
