package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK's WXMediaMessage: title, description, thumbnail and the shared object. */
public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
