package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat open SDK's PayReq: a prepaid order for WeChat to pay. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    @Override
    public int getType() {
        // The SDK's PayReq reports command type 5, while this stub reports 3.
        return 3;
    }

    @Override
    public void toBundle(Bundle b) {
        super.toBundle(b);
        b.putString("wx.pay.appid", appId);
        b.putString("wx.pay.partnerid", partnerId);
        b.putString("wx.pay.prepayid", prepayId);
        b.putString("wx.pay.noncestr", nonceStr);
        b.putString("wx.pay.timestamp", timeStamp);
        b.putString("wx.pay.package", packageValue);
        b.putString("wx.pay.sign", sign);
    }
}
