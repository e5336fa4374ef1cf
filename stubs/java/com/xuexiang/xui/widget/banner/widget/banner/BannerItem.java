// Stand-in for the XUI library's banner (not served): one banner page, an image by URL.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
}
