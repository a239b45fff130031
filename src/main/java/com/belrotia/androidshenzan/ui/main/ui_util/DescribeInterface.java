package com.belrotia.androidshenzan.ui.main.ui_util;

/**
 * 此类里面写成描述性接口
 */
public interface DescribeInterface {

    /**获取页面出现的名称*/
    String getDescribe();
}
