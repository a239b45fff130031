/*
 * Supplies the guide's picture as a plain ImageView, with anchor, alignment and offsets fixed at
 * construction or by the bottom flag.
 */
package com.belrotia.androidshenzan.guideveiw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blog.www.guideview.Component;
import com.belrotia.androidshenzan.util.BitmapUtil;

/**
 * 图片处理
 */

public class PictureComponent implements Component, PictureStyle {

    int FIT = 48;
    int Anchor = 2;

    private boolean isBottom;

    private int style;

    private boolean turn;


    public PictureComponent() {

    }

    public PictureComponent(int Anchor, int fitPosition, int style) {
        this.Anchor = Anchor;
        this.FIT = fitPosition;
        this.setStyle(style);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView iv = new ImageView(inflater.getContext());
        // style holds a drawable id and stays zero until setStyle gets a valid index, in which
        // case the view is empty.
        if (style > 0) {
            Bitmap b = BitmapFactory.decodeResource(
                    iv.getResources(), style);
            // Bottom pictures at anchor 3 go through BitmapUtil.Rotate with zero degrees and the
            // first flag set.
            iv.setImageBitmap(this.isBottom && this.Anchor == 3 ? BitmapUtil.Rotate(b, 0, true, false) : b);
        }

        return iv;
    }

    @Override
    public int getAnchor() {
        return Anchor;
    }

    @Override
    public int getFitPosition() {
        return FIT;
    }

    @Override
    public int getXOffset() {
        // Bottom pictures shift 68 left at anchor 1 and 68 right otherwise; others shift 2 left.
        return isBottom ? (this.Anchor == 1 ? -68 : 68) : -2;
    }

    @Override
    public int getYOffset() {
        boolean aBoolean = this.Anchor == 4;
        return aBoolean ? 58 : -58;
    }

    public void setStyle(int index) {
        // Indices outside 0 to styles minus 1 leave the current style unchanged.
        if (index < styles && index >= 0)
            style = styleIds[index];
    }


    public void setIsBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }
}
