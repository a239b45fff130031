/*
 * Single-method callback that hands a caller an error string together with a UrlBean.
 */
package com.belrotia.androidshenzan.manage.beaninterface;

import com.belrotia.androidshenzan.manage.bean.UrlBean;

public interface UrlInterface {
    void hasInfo(String err, UrlBean bean);
}
