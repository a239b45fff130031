/*
 * Draws a barcode for the string in barNum, with its digits printed underneath, and sizes
 * everything from the view's measured width. onMeasure sets the height and the side padding.
 * onDraw then gets a raw barcode bitmap from QRCode: it uses the EAN path for 13-character
 * strings, and the generic path otherwise or when the EAN bitmap is null. It copies that bitmap
 * into a full-size alpha-only bitmap, clears a strip under it with mEraser, draws the digits into
 * the gap, and paints the result onto the view.
 */
package com.belrotia.androidshenzan.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.widgets.QRCode;

public class BarCodeView extends View {
    /**
     * Text to encode, filled from the first attribute of the BarCodeView styleable or by
     * setBarNum; nothing is drawn while it is null or empty.
     */
    public String barNum;
    public static final int minBarNum = 8;
    private Paint mPaint;
    private Paint mTextPaint;
    /**
     * Paint with the CLEAR transfer mode; rectangles drawn with it cut transparent holes in the
     * bars so the digits do not overlap them.
     */
    private Paint mEraser;
    /**
     * Horizontal inset of the barcode on each side; every measure pass replaces the dp value set
     * in init with width / 15.
     */
    private int mPaddingLift;


    public BarCodeView(Context context) {
        super(context);
        init(context, null);
    }

    public BarCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BarCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BarCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarCodeView);
            barNum = a.getString(0);
            a.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(sp2px(18));
        mEraser = new Paint();
        mEraser.setColor(0x00FFFFFF);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaddingLift = dp2px(6);
    }

    public void setBarColor(@ColorInt int color) {
        mPaint.setColor(color);
        mTextPaint.setColor(color);
    }

    public void setBarNum(String num) {
        barNum = num;
        postInvalidate();
    }


    public static final int bar13 = 97;

    public static final int bar13data = 84;

    /**
     * The bars get the view width minus the padding on both sides, and the view height minus two
     * thirds of mTextPaint's current size. That size is whatever the previous digit pass set, or
     * sp2px(18) before the first draw.
     */
    public Bitmap getENABarBitmap(String barcode) {
        return QRCode.createEANBarCode(barcode,
                getMeasuredWidth() - mPaddingLift * 2,
                (int) (getMeasuredHeight() - mTextPaint.getTextSize() * 2f / 3));
    }

    public Bitmap drawNumBarBitmap(String barcode) {
        return QRCode.createBarCode(barcode,
                getMeasuredWidth() - mPaddingLift * 2,
                (int) (getMeasuredHeight() - mTextPaint.getTextSize() * 2f / 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(barNum)){
            boolean ena=false;
            Bitmap numBar = null;
            // Only a 13-character number tries the EAN layout; a null result falls back to the
            // generic barcode and the generic digit layout.
            if (barNum.length() == 13) {
                numBar = getENABarBitmap(barNum);
                ena=true;
            }
            if (null == numBar) {
                numBar = drawNumBarBitmap(barNum);
                ena=false;
            }
            // The composed bitmap is ALPHA_8, so drawing it with mPaint colors bars and digits
            // alike in the bar color; a new one is made on each draw and recycled right after.
            Bitmap black = ena?drawNumEnaBarBitmap(numBar):drawNumBarBitmap(numBar);
            if (null != black) {
                canvas.drawBitmap(black, 0, 0, mPaint);
                black.recycle();
            }
        }

    }


    /**
     * The view must already be measured to a nonzero size, since createBitmap rejects a zero width
     * or height; the bars go at x = mPaddingLift, y = 0.
     */
    public Bitmap drawNumEnaBarBitmap(Bitmap numBar) {
        Bitmap black = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), android.graphics.Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(black);

        canvas.drawBitmap(numBar, mPaddingLift, 0, mPaint);
        draw13BarNum(canvas);
        return black;
    }

    public Bitmap drawNumBarBitmap(Bitmap numBar) {
        Bitmap black = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), android.graphics.Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(black);

        canvas.drawBitmap(numBar, mPaddingLift, 0, mPaint);
        drawBarNum(canvas, numBar.getWidth());
        return black;
    }

    /**
     * 画条码下方的数字
     *
     * @param canvas   目标画布
     * @param barWidth 条码图片宽度
     */
    public void drawBarNum(Canvas canvas, int barWidth) {
        int numLength = barNum.length();
        // The slot count is max(length, 8), and the slot width is barWidth / slots in integer
        // division, times 0.8. Example: barWidth 600 and a 10-character number give 600 / 10 = 60,
        // a 48-pixel slot and a text size of 57.6.
        int numNum = numLength < minBarNum ? minBarNum : numLength;
        int wordWidth = (int) (barWidth / numNum * 0.8);
        mTextPaint.setTextSize((float) (wordWidth * 1.2));

        Rect rect = new Rect();
        mTextPaint.getTextBounds(barNum, 0, 1, rect);
        int dwWidth = rect.width();
        int listPadding = wordWidth - dwWidth;
        int yPosition = getMeasuredHeight() - dwWidth / 3;
        int center = getMeasuredWidth() / 2;

        // getTextBounds gives the first glyph's box relative to the baseline. This moves it onto
        // the baseline, raises the top by a third of the spare slot width, and widens it to span
        // all slots centered in the view.
        rect.top += (yPosition - listPadding / 3);
        rect.bottom += yPosition;
        rect.right = center + wordWidth * numNum / 2;
        rect.left = center - wordWidth * numNum / 2;
        canvas.drawRect(rect, mEraser);
        int xPosition = rect.left + listPadding / 2;
        for (int i = 0; i < numNum; i++) {
            int position = i;
            // Numbers of up to 8 characters are right-aligned: a 5-character one maps slots 0..7
            // to positions -3..4, and the negative slots stay blank.
            if (numLength <= minBarNum) {
                position = numLength - minBarNum + i;
            }
            if (position>=0){
                canvas.drawText(barNum, position, position + 1, xPosition, yPosition, mTextPaint);
            }
            xPosition += wordWidth;
        }
    }

    public void draw13BarNum(Canvas canvas) {
        int barWidth = getMeasuredWidth();
        // The inner width is split into bar13 integer units; the text is 9 units high and each
        // digit advances bar13data / 12 units. Example: width 1050 gives padding 70, 910 / 97 = 9
        // pixels per unit, text size 81 and a 63-pixel step.
        int barCodeNumWidth = (barWidth - mPaddingLift * 2) / bar13;
        mTextPaint.setTextSize(barCodeNumWidth * 9);

        Rect rect = new Rect();
        mTextPaint.getTextBounds(barNum, 0, 1, rect);
        int wordWidth = rect.width();
        int betWidth = bar13data * barCodeNumWidth / 12 - wordWidth;
        int numSpace = wordWidth + betWidth;
        int yPosition = getMeasuredHeight() - wordWidth / 3;
        int center = barWidth / 2;

        rect.top += (yPosition - betWidth / 3);
        rect.bottom += yPosition;
        // Two strips, each bar13data / 2 units wide, are cleared: one ends 2 units left of center
        // and the other starts 2 units right of it.
        rect.right = center - 2 * barCodeNumWidth;
        rect.left = rect.right - bar13data * barCodeNumWidth / 2;
        canvas.drawRect(rect, mEraser);
        rect.left = center + 2 * barCodeNumWidth;
        rect.right = rect.left + bar13data * barCodeNumWidth / 2;
        canvas.drawRect(rect, mEraser);
        // Before digit 1, and again before digit 7, the pen jumps an extra three units plus part
        // of the gap, which splits the digits into groups of 1, 6 and 6.
        int xPosition = (int)(center - numSpace * 7 - betWidth * 0.6 - 5 * barCodeNumWidth);
        for (int i = 0; i < 13; i++) {
            int position = i;
            if (position == 1) {
                xPosition += (barCodeNumWidth * 3 + betWidth);
            } else if (position == 7) {
                xPosition += (barCodeNumWidth * 3 + betWidth*0.5);
            }
            position = barNum.length()-13+i;
            if (position>=0) {
                canvas.drawText(barNum, position, position + 1, xPosition, yPosition, mTextPaint);
            }
            xPosition += numSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to width * 3 / 7 whatever the height spec says; a width of 700
        // gives a height of 300 and a padding of 46.
        int msHeight = MeasureSpec.makeMeasureSpec((int) (width * 3.0 / 7), MeasureSpec.EXACTLY);
        mPaddingLift = width / 15;
        super.onMeasure(widthMeasureSpec, msHeight);
    }

    private int dp2px(int dp) {
        return SystemAttribute.dp2px(getContext(), dp);
    }

    private int sp2px(int sp) {
        return SystemAttribute.sp2px(getContext(), sp);
    }
}
