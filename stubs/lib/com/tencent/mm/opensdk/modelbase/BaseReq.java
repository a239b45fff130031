package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** Stand-in for the WeChat open SDK's BaseReq: a request and its bundle form. */
public abstract class BaseReq {
    public static final String COMMAND_TYPE = "wx.command";
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(COMMAND_TYPE, getType());
        b.putString("wx.req.transaction", transaction);
    }
}
