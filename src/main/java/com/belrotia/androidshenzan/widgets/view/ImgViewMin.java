/*
 * Shows images loaded by Fresco inside a plain AppCompatImageView. It owns a DraweeHolder whose
 * top-level drawable becomes the view's image drawable, and it forwards window attach, detach and
 * temporary detach to that holder. The hierarchy builder is inflated once from the XML attributes
 * and kept, so setFailureBitmap can change the failure image and rebuild a fresh hierarchy without
 * losing the other settings. Every setUrl overload and setImageURI build a controller that reuses
 * the current one, then pass it to initUrl, which installs it and sets the drawable. onMeasure can
 * force the height to be a multiple of the width.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.belrotia.androidshenzan.util.LogUtil;

/**
 * 继承自 AppCompatImageView，通过 DraweeHolder 使用 Fresco 加载图片
 */
public class ImgViewMin extends AppCompatImageView {
    // 接管原生 Drawee 控制方式
    protected DraweeHolder<GenericDraweeHierarchy> mDraweeHolder;

    /**
     * Kept after init so later failure-image changes rebuild on top of the XML-derived settings
     * instead of starting from defaults.
     */
    private GenericDraweeHierarchyBuilder builder;

    // 手动 保存 app:failureImage=
    private int oid;

    /**
     * Height-to-width ratio used by onMeasure; the default 0 leaves the parent's height spec
     * untouched.
     */
    private float scaleHeight;

    public ImgViewMin(Context context) {
        super(context);
        init(context, null);
    }

    public ImgViewMin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImgViewMin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with onAttach in onAttachedToWindow and onFinishTemporaryDetach, so the holder
        // sees every detach the view goes through.
        mDraweeHolder.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        mDraweeHolder.onDetach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDraweeHolder.onAttach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        mDraweeHolder.onAttach();
    }

    /**
     * Runs from every constructor before any lifecycle callback can touch mDraweeHolder; with null
     * attrs (one-argument constructor) the builder keeps Fresco's defaults.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        // 设置漂亮切换
        builder.setFadeDuration(300);

        // The holder starts without a controller, so nothing loads until setUrl, setImageURI or
        // initUrl is called.
        mDraweeHolder = DraweeHolder.create(builder.build(), context);
    }

    /**
     * 尊重 app:failureImage，按照原始 ImageView 的 scaleType 来设置失败图的缩放方式
     *
     * @param res 0(恢复上次保存的失败图资源)
     */
    public void setFailureBitmap(@DrawableRes int res) {
        // 0 means reuse the last saved resource; before any non-zero call oid is still 0 and the
        // builder's current failure image is kept.
        if (res == 0) {
            // Before the first non-zero call oid is still 0, so res stays 0 and the failure image
            // is left as it is.
            res = oid;
        } else {
            oid = res;
        }

        if (res != 0) {
            builder.setFailureImage(res);
        }
        // Any ImageView scale type not listed below (FIT_START, FIT_END, MATRIX, FIT_CENTER) falls
        // back to FIT_CENTER; a CENTER_CROP view, for example, gets a center-cropped failure
        // image.
        ScalingUtils.ScaleType failureScaleType = ScalingUtils.ScaleType.FIT_CENTER;
        switch (getScaleType()) {
            case FIT_XY:
                failureScaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case CENTER:
                failureScaleType = ScalingUtils.ScaleType.CENTER;
                break;
            case CENTER_CROP:
                failureScaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            case CENTER_INSIDE:
                failureScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
        }
        builder.setFailureImageScaleType(failureScaleType);
        // A new hierarchy is built from the shared builder each call; the view shows its top-level
        // drawable only after initUrl runs again.
        GenericDraweeHierarchy hierarchy = builder.build();
        mDraweeHolder.setHierarchy(hierarchy);
    }

    /**
     * 同时设置 url 和 failure res
     */
    public void setUrl(String url, @DrawableRes int failure) {
        // Order matters: the hierarchy is swapped first, so the following setUrl installs the new
        // hierarchy's drawable into the view.
        setFailureBitmap(failure);
        setUrl(url);
    }

    /**
     * 同时设置 url 和 failure res
     */
    public void setUrl(Uri uri, @DrawableRes int failure) {
        setFailureBitmap(failure);
        setUrl(uri);
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        // Sends the standard ImageView entry point through Fresco instead of ImageView's own URI
        // loading.
        setUrl(uri);
    }

    public void setUrl(Uri uri) {
        // setOldController lets Fresco reuse the existing controller where it can instead of
        // allocating a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(mDraweeHolder.getController())
                .build();
        initUrl(controller);
    }

    /**
     * Shared end of every load path: installs the controller, then makes the holder's top-level
     * drawable this view's image.
     */
    public void initUrl(DraweeController controller) {
        mDraweeHolder.setController(controller);
        // The callback lets the drawable's invalidations and scheduled animation steps, such as
        // the 300 ms fade, reach this view.
        mDraweeHolder.getTopLevelDrawable().setCallback(this);
        super.setImageDrawable(mDraweeHolder.getTopLevelDrawable());
    }

    public void setUrl(String url) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(mDraweeHolder.getController())
                .build();
        initUrl(controller);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        super.unscheduleDrawable(who, what);
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // ImageView accepts scheduling only for its own drawables; returning true for the holder's
        // drawable keeps fades and animated images running.
        if (drawable == mDraweeHolder.getTopLevelDrawable()) {
            return true;
        }
        return super.verifyDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        // An exception thrown while drawing is logged instead of crashing the app; that frame may
        // be drawn incompletely.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            LogUtil.e("", e);
        }
    }

    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width of 300 and scaleHeight 0.75 the height becomes exactly 225; a scaleHeight
        // of 0 or less passes the parent's height spec through.
        super.onMeasure(widthMeasureSpec, scaleHeight > 0 ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scaleHeight), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
