package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** Stand-in for the WeChat open SDK's BaseResp: a response and its bundle form. */
public abstract class BaseResp {
    public static final String ERR_CODE = "wx.resp.errcode";
    public int errCode;
    public String errStr;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    /**
     * The SDK's BaseResp also carries an openId field and a checkArgs method; this stub has
     * neither, so nothing here validates a response before toBundle.
     */
    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(BaseReq.COMMAND_TYPE, getType());
        b.putInt(ERR_CODE, errCode);
        b.putString("wx.resp.errstr", errStr);
        b.putString("wx.resp.transaction", transaction);
    }

    public void fromBundle(Bundle b) {
        errCode = b.getInt(ERR_CODE);
        errStr = b.getString("wx.resp.errstr");
        transaction = b.getString("wx.resp.transaction");
    }
}
