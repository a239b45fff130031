/*
 * Single-method callback that hands a caller an error string together with a BaseBean.
 */
package com.belrotia.androidshenzan.manage.beaninterface;

import com.belrotia.androidshenzan.manage.bean.BaseBean;

public interface BaseInfoInterface {
    void hasInfo(String err, BaseBean bean);

}
