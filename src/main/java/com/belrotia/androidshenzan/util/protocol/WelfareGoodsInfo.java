package com.belrotia.androidshenzan.util.protocol;

import com.belrotia.androidshenzan.manage.bean.WelfareGoodsBean;

public class WelfareGoodsInfo extends WelfareGoodsBean {
}
