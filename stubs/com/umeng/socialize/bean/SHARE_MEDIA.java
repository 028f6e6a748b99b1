// Stand-in for the share SDK's platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, FACEBOOK, SINA, QZONE, QQ, TENCENT
}
