package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat open SDK's SendAuth: the sign-in request (scope, state) and WeChat's answer (code, state). */
public final class SendAuth {
    public static final int TYPE = 1;

    /**
     * The SDK's Req checks that scope is set before the request is sent, while this stub sends any
     * scope, even a null one.
     */
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("wx.auth.scope", scope);
            b.putString("wx.auth.state", state);
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("wx.auth.code", code);
            b.putString("wx.auth.state", state);
        }

        @Override
        public void fromBundle(Bundle b) {
            super.fromBundle(b);
            code = b.getString("wx.auth.code");
            state = b.getString("wx.auth.state");
        }
    }
}
