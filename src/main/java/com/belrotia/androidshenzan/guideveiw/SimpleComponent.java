/*
 * Builds the text bubble of a guide, with an arrow image and, when a style is set, a picture
 * inside an inflated layout. Constructors chain down to the one-argument form, leaving alignment
 * 48 and anchor 2 unless given; getView chooses the layout from anchor, alignment, style and text
 * length, and the getters report anchor, alignment and offsets to the guide library.
 */
package com.belrotia.androidshenzan.guideveiw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.BitmapUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.TypeFaceUtil;

public class SimpleComponent implements Component, PictureStyle {
    int FIT = 48;
    int Anchor = 2;
    private String content;
    private int textSize;
    private int style;

    private boolean turn;


    public SimpleComponent() {
        this("注意！");
    }

    public SimpleComponent(String content) {
        this.content = content;
    }

    public SimpleComponent(String content, int Anchor) {
        this(content);
        this.Anchor = Anchor;
    }

    /**
     * GuideUtils builds the component through this form.
     */
    public SimpleComponent(int FIT, String content, int Anchor) {
        this(content, Anchor);
        this.FIT = FIT;
    }

    public SimpleComponent(String content, int Anchor, boolean turn) {
        this(content, Anchor);
        this.turn = turn;
    }


    public SimpleComponent(String content, int Anchor, int textSize) {
        this(content, Anchor);
        this.textSize = textSize;
    }

    public SimpleComponent(int Anchor, String content, int textSize, boolean turn) {
        this(content, Anchor, textSize);
        this.turn = turn;
    }


    @Override
    public View getView(LayoutInflater inf) {
        TextView tv = new TextView(inf.getContext());
        TypeFaceUtil.initKaTongType(tv, inf.getContext());
        tv.setMaxWidth(SystemAttribute.width * 4 / 7);
        ImageView iv = new ImageView(inf.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        iv.setAdjustViewBounds(true);
        iv.setPadding((int) (SystemAttribute.density * 12), (int) (SystemAttribute.density * 0), (int) (SystemAttribute.density * 12), (int) (SystemAttribute.density * 0));
        tv.setLayoutParams(lp);

        // Sizes below 16, including the default 0, are raised to 16, and the field keeps the
        // raised value.
        if (textSize < 16) {
            textSize = 16;
        }

        tv.setTextSize(textSize);
        tv.setText(content);
        int padNum = (int) (SystemAttribute.density * 18);
        tv.setBackgroundResource(R.drawable.bg_shape_white_dot_rectangle);


        View layout = null;
        LinearLayout llBG = null;

        // Anchor 5 drops the arrow and uses the centered layout with white text of size 26.
        if (Anchor == 5) {
            iv.setVisibility(View.GONE);
            tv.setTextColor(ContextCompat.getColor(inf.getContext(), R.color.white));
            tv.setTextSize(26);
            layout = inf.inflate(R.layout.guide_center_relation, null);
        } else {

            tv.setTextColor(Color.WHITE);
            Bitmap bitmap = BitmapFactory.decodeResource(iv.getResources(), R.mipmap.arrow);
            // The arrow turns a quarter per anchor step: anchor 1 gives 90 degrees, anchor 4 gives
            // 360.
            int rip = Anchor * 90;

            // i is true for even anchors; the flip flag XORs it with alignment 16 and anchor 4, so
            // anchor 4 at alignment 16 gives true, true, true and flips, and anchor 2 at alignment
            // 48 gives false, false, true and also flips.
            boolean i = (Anchor - 1) % 2 == 1;

            // 根据锚点和对齐方向决定箭头是否翻转
            iv.setImageBitmap(BitmapUtil.Rotate(bitmap, rip, 16 == FIT ^ Anchor == 4 ^ i, false));

            ImageView pt = null;
            boolean rotatePicture = false;
            // style is nonzero only after setStyle with a valid index; otherwise no layout is
            // inflated and the plain container below is used.
            if (style > 0) {
                if (getAnchor() != 4) {
                    // The third and fifth pictures use bottom layouts, and the start-aligned one
                    // also runs the picture through BitmapUtil.Rotate.
                    if (style == R.mipmap.astro_3 || style == R.mipmap.astro_5) {
                        if (FIT == 16) {
                            layout = inf.inflate(R.layout.guide_bottom_start_relation, null);
                            rotatePicture = true;
                        } else {
                            layout = inf.inflate(R.layout.guide_bottom_relation, null);
                        }
                    } else {
                        layout = inf.inflate(R.layout.guide_center_relation, null);
                    }
                    if (layout != null) {
                        pt = (ImageView) layout.findViewById(R.id.picture);
                    }
                } else {

                    // Anchor 4 uses the right layout for start alignment or centered text over 6
                    // characters, the other layout otherwise.
                    if (FIT == 16 || (FIT == 32 && content.length() > 6)) {
                        layout = inf.inflate(R.layout.guide_right_relation, null);
                    } else {
                        layout = inf.inflate(R.layout.guide_lift_relation, null);
                    }
                    pt = (ImageView) layout.findViewById(R.id.picture);
                }
            }

            if (pt != null) {
                if (!rotatePicture) {
                    pt.setImageResource(style);
                } else {
                    pt.setImageBitmap(BitmapUtil.Rotate(BitmapFactory.decodeResource(iv.getResources(), style), 0, true, false));
                }
            }
        }

        tv.setPadding(padNum, padNum, padNum, padNum);

        ll:
        {
            // The inflated layout must hold a LinearLayout with id ll, which receives the text and
            // arrow.
            if (layout != null) {
                llBG = (LinearLayout) layout.findViewById(R.id.ll);
            }
        }

        // Without a layout, a vertical LinearLayout is built to hold them.
        if (llBG == null) {
            llBG = new LinearLayout(inf.getContext());
            llBG.setOrientation(LinearLayout.VERTICAL);
        }

        // The 26 dp side padding goes on the left for start alignment and on the right for end
        // alignment; centered bubbles get none.
        if (FIT == 16) {
            llBG.setPadding((int) (SystemAttribute.density * 26), 0, 0, 0);
        } else if (FIT == 48) {
            llBG.setPadding(0, 0, (int) (SystemAttribute.density * 26), 0);
        }

        LinearLayout ll = new LinearLayout(inf.getContext());
        if (FIT == 16) {
            ll.setGravity(Gravity.START);
        } else if (FIT == 48) {
            ll.setGravity(Gravity.END);
        } else {
            ll.setGravity(Gravity.CENTER);
        }

        ll.addView(iv);
        // Anchor 2 adds the text before the arrow row; other anchors add the arrow row first.
        llBG.addView(getAnchor() == 2 ? tv : ll);
        llBG.addView(getAnchor() == 2 ? ll : tv);

        // An inflated layout already contains llBG, so it is returned in its place.
        return layout != null ? layout : llBG;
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
        // Centered bubbles shift 28 left.
        return FIT == 32 ? -28 : 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    public void setStyle(int index) {
        // Out-of-range indices are ignored.
        if (index < styles && index >= 0)
            style = styleIds[index];
    }
}
