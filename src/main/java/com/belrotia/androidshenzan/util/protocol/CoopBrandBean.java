package com.belrotia.androidshenzan.util.protocol;

import com.belrotia.androidshenzan.manage.bean.BrandBean;

public class CoopBrandBean extends BrandBean {
}
