/*
 * A banner page holder for the ConvenientBanner library: createView makes one ImgView stretched to
 * fill the page, and UpdateUI loads the given address into it.
 */
package com.belrotia.androidshenzan.widgets.holderview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrotia.androidshenzan.widgets.view.ImgView;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 网络图片轮播页，每页一张按地址加载的图片
 */
public class NetworkImageHolderView implements Holder<String> {
    protected ImgView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImgView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having already run for this holder.
        imageView.setUrl(data);
    }
}
