/*
 * The library's MagicIndicator is a FrameLayout that shows nothing until a navigator is set and
 * bound through ViewPagerHelper; this stub is itself the scrolling title row and binds to the
 * pager through bindWithLine, a method the library does not have.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for net.lucode.hackware:magicindicator's MagicIndicator with a line indicator:
 * bindWithLine shows the pager's page titles in a scrolling row, a tap switches the page, and a
 * line under the titles follows the pager as it scrolls. The row is rebuilt when the adapter's
 * data change.
 */
public class MagicIndicator extends HorizontalScrollView {
    /**
     * Colours, the 2dp line height and the 10dp title padding are fixed in this stub, whereas the
     * library's navigator and line indicator let the app set them.
     */
    private static final int LINE_COLOR = 0xFFFF5000;
    private final LinearLayout titles;
    private final Paint linePaint = new Paint();
    private final float density;
    private ViewPager pager;
    private int position;
    private float offset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTitles();
        }
    };

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        linePaint.setColor(LINE_COLOR);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void bindWithLine(ViewPager viewPager) {
        pager = viewPager;
        pager.getAdapter().registerDataSetObserver(observer);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                select(pos);
            }
        });
        buildTitles();
    }

    private void buildTitles() {
        titles.removeAllViews();
        int pad = (int) (10 * density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(pager.getAdapter().getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad / 2, pad, pad / 2);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            titles.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        position = pager.getCurrentItem();
        offset = 0;
        select(position);
    }

    private void select(int page) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            ((TextView) titles.getChildAt(i)).setTextColor(i == page ? LINE_COLOR : Color.DKGRAY);
        }
        View title = titles.getChildAt(page);
        if (title != null) {
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View title = titles.getChildAt(position);
        if (title == null) {
            return;
        }
        float left = title.getLeft();
        float right = title.getRight();
        View next = titles.getChildAt(position + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), linePaint);
    }
}
