package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for guideview's Component: a view placed next to the guide's target. Anchor: 1 left
 * of the target, 2 above, 3 right, 4 below, 5 over it. Fit position along that side: 16 start,
 * 32 center, 48 end. Offsets are in dp.
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
