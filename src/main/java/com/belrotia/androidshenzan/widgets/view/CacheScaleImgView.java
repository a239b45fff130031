/*
 * Skips reloading an image when setUrl gets the same URL that was last stored by the one-argument
 * setUrl.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

public class CacheScaleImgView extends ScaleImgView {
    String CacheUrl;//缓存路径

    public CacheScaleImgView(Context context) {
        super(context);
    }

    public CacheScaleImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheScaleImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setUrl(String httpUrl, int resId) {
        // This overload checks the stored URL but never updates it, so it alone never makes a
        // later call skip.
        if (TextUtils.isEmpty(CacheUrl) || !CacheUrl.equals(httpUrl)) {
            super.setUrl(httpUrl,resId);
        }
    }
    @Override
    public void setUrl(String httpUrl) {
        if (TextUtils.isEmpty(CacheUrl) || !CacheUrl.equals(httpUrl)) {
            CacheUrl=httpUrl;
            super.setUrl(httpUrl);
        }
    }

}
