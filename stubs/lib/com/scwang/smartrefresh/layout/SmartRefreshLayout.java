package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x. Pulling the content down while it
 * is at its top starts a refresh, pulling it up while it is at its end starts a load-more; the
 * listener is called and a status line shows until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView status;
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private int state = NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            finish();
        }
    }

    @Override
    public void finishLoadmore() {
        if (state == LOADING) {
            finish();
        }
    }

    /**
     * The status line is hidden at once here, whereas the library animates its header or footer
     * closed after a finish call.
     */
    private void finish() {
        state = NONE;
        status.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != status) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canRefresh() {
        View content = content();
        return state == NONE && enableRefresh && onRefreshListener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadmore() {
        View content = content();
        return state == NONE && enableLoadmore && !loadmoreFinished && onLoadmoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadmore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Unlike the library, whose header or footer follows the finger while the content is
            // dragged, this stub moves nothing during the pull and only measures it on release: at
            // density 2 the trigger is 60 * 2 = 120 px, so a 130 px pull down at the top starts a
            // refresh and a 100 px pull does nothing.
            float pulled = ev.getY() - downY;
            if (pulled >= triggerDistance && canRefresh()) {
                start(REFRESHING, Gravity.TOP, "正在刷新...");
                onRefreshListener.onRefresh(this);
            } else if (pulled <= -triggerDistance && canLoadmore()) {
                start(LOADING, Gravity.BOTTOM, "正在加载...");
                onLoadmoreListener.onLoadmore(this);
            }
        }
        return true;
    }

    private void start(int newState, int gravity, String text) {
        state = newState;
        ((LayoutParams) status.getLayoutParams()).gravity = gravity;
        status.setText(text);
        status.setVisibility(VISIBLE);
        status.bringToFront();
    }
}
