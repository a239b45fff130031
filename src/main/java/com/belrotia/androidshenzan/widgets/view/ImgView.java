/*
 * An AppCompatImageView that shows images loaded by Fresco through a DraweeHolder it owns. The
 * holder's hierarchy is built from the view's XML attributes. setUrl installs a new controller and
 * shows the holder's top-level drawable. The attach and detach callbacks forward to the holder so
 * loading follows the view's window state. Subclasses can change the measure specs handed to the
 * normal measure.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;

/**
 * 继承自 AppCompatImageView，通过 DraweeHolder 使用 Fresco 加载图片；子类通过两个 MeasureSpec 方法改变尺寸
 */
public class ImgView extends AppCompatImageView {
    protected DraweeHolder<GenericDraweeHierarchy> mDraweeHolder;
    /**
     * Kept so setUrl with a failure image can rebuild the hierarchy from the same settings.
     */
    private GenericDraweeHierarchyBuilder builder;

    public ImgView(Context context) {
        super(context);
        init(context, null);
    }

    public ImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Reads Fresco's drawee attributes from XML; with null attrs the builder's defaults apply.
        builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        builder.setFadeDuration(300);
        mDraweeHolder = DraweeHolder.create(builder.build(), context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the holder lets Fresco release the image while the view is off the window.
        mDraweeHolder.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // A temporary detach, as during list recycling, is handled the same as a full detach.
        mDraweeHolder.onDetach();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching lets the holder resume showing and loading its image.
        mDraweeHolder.onAttach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        mDraweeHolder.onAttach();
    }

    public void setUrl(String url, @DrawableRes int failure) {
        // This changes the shared builder, so the failure image also stays in every hierarchy
        // built from it later.
        builder.setFailureImage(failure);
        mDraweeHolder.setHierarchy(builder.build());
        setUrl(url);
    }

    public void setUrl(String url) {
        // A null address is passed on as a null Uri instead of being parsed.
        setUrl(url == null ? null : Uri.parse(url));
    }

    public void setUrl(Uri uri) {
        // Passing the old controller lets Fresco reuse it where it can instead of building from
        // scratch.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(mDraweeHolder.getController())
                .build();
        mDraweeHolder.setController(controller);
        // The view becomes the drawable's callback so fades and image arrival redraw it;
        // verifyDrawable must accept the same drawable.
        mDraweeHolder.getTopLevelDrawable().setCallback(this);
        super.setImageDrawable(mDraweeHolder.getTopLevelDrawable());
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepts the holder's top-level drawable so its redraw requests are honoured.
        return drawable == mDraweeHolder.getTopLevelDrawable() || super.verifyDrawable(drawable);
    }

    /**
     * A subclass hook; both hooks get both incoming specs so one side can be sized from the other,
     * and the default keeps the spec unchanged.
     */
    protected int getWidthMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        return widthMeasureSpec;
    }

    protected int getHeightMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        return heightMeasureSpec;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both hooks see the original specs, so the width hook's result is never passed to the
        // height hook.
        super.onMeasure(getWidthMeasureSpec(widthMeasureSpec, heightMeasureSpec),
                getHeightMeasureSpec(widthMeasureSpec, heightMeasureSpec));
    }
}
