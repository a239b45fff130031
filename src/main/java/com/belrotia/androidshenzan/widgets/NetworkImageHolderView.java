package com.belrotia.androidshenzan.widgets;

/**
 * 同 holderview.NetworkImageHolderView
 */
public class NetworkImageHolderView extends com.belrotia.androidshenzan.widgets.holderview.NetworkImageHolderView {
}
