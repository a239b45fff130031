package com.belrotia.androidshenzan.adapter.adapterBean;

/**
 * List列表数据
 */

public interface BaseAdapterData<Type, Data, Click> {
    /**
     * 列表Item控件区分
     *  一般取值Enum
     */
    Type getT();


    /**
     * 列表数据
     */
    Data getData();

    /**
     * 列表的点击事件
     */
    Click getClick();
}
