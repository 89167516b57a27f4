// Stand-in for the old WeChat SDK's WXMediaMessage: the message a share request carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public void setThumbImage(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public interface IMediaObject {
    }
}
