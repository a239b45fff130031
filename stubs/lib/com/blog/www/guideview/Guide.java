package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for guideview's Guide: a mask over the whole window with the target left uncovered
 * (rounded rectangle or circle, unless the target is overlaid), the components laid out around the
 * target; a tap dismisses it when auto-dismiss is on.
 */
public class Guide {
    private final GuideBuilder config;
    private MaskView mask;
    private boolean shouldCheckLocInWindow = true;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            view.setOnClickListener(mask.dismissClick);
            mask.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final RectF target = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float density;

        final OnClickListener dismissClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.autoDismiss) {
                    dismiss();
                }
            }
        };

        MaskView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            setOnClickListener(dismissClick);
            paint.setColor(config.alpha << 24);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View view = config.targetView;
            int[] loc = new int[2];
            int[] own = new int[2];
            if (shouldCheckLocInWindow) {
                view.getLocationInWindow(loc);
                getLocationInWindow(own);
            } else {
                view.getLocationOnScreen(loc);
                getLocationOnScreen(own);
            }
            float left = loc[0] - own[0];
            float top = loc[1] - own[1];
            target.set(left - config.padding, top - config.padding,
                    left + view.getWidth() + config.padding, top + view.getHeight() + config.padding);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = config.components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x, y;
                switch (component.getAnchor()) {
                    case 1:
                        x = target.left - w;
                        y = along(target.top, target.bottom, h, component.getFitPosition());
                        break;
                    case 2:
                        x = along(target.left, target.right, w, component.getFitPosition());
                        y = target.top - h;
                        break;
                    case 3:
                        x = target.right;
                        y = along(target.top, target.bottom, h, component.getFitPosition());
                        break;
                    case 4:
                        x = along(target.left, target.right, w, component.getFitPosition());
                        y = target.bottom;
                        break;
                    default:
                        x = target.centerX() - w / 2f;
                        y = target.centerY() - h / 2f;
                        break;
                }
                x += component.getXOffset() * density;
                y += component.getYOffset() * density;
                child.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        private float along(float start, float end, int size, int fit) {
            if (fit == 16) {
                return start;
            }
            if (fit == 48) {
                return end - size;
            }
            return (start + end - size) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!config.overlayTarget) {
                if (config.graphStyle == 1) {
                    path.addCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, Path.Direction.CW);
                } else {
                    path.addRoundRect(target, config.corner, config.corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (config.outsideTouchable && !target.contains(event.getX(), event.getY())) {
                return false;
            }
            return super.onTouchEvent(event);
        }
    }
}
