package com.belrotia.androidshenzan.widgets;

import com.belrotia.androidshenzan.widgets.holderview.NetworkImageHolderView;

/**
 * 首页轮播页：按地址加载一张图片
 */
public class BannerView extends NetworkImageHolderView {
}
