package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the WeChat open SDK's SendMessageToWX: a message to share into a chat. */
public final class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        /**
         * The SDK's Req checks that a message is present before sending, but this toBundle reads
         * message.title with no such check, so a null message throws here.
         */
        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putInt("wx.share.scene", scene);
            b.putString("wx.share.title", message.title);
            b.putString("wx.share.description", message.description);
            b.putByteArray("wx.share.thumb", message.thumbData);
            if (message.mediaObject instanceof WXWebpageObject) {
                b.putString("wx.share.url", ((WXWebpageObject) message.mediaObject).webpageUrl);
            }
        }
    }
}
