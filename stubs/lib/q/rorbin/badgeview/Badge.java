package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for q.rorbin:badgeview's Badge: a number shown on a target view, which the user can
 * drag away.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
