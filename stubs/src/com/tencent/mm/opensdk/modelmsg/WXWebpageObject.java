// Stand-in for the WeChat open SDK's WXWebpageObject: a web page to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
