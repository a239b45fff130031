package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK's WXWebpageObject: a shared web link. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
