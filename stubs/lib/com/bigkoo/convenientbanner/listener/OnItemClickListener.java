package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page click callback: the position of the tapped page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
