// Stand-in for the share SDK's Facebook content, which also has a caption.
package com.umeng.socialize.facebook.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class FaceBookShareContent extends BaseShareContent {
    private String caption;

    public FaceBookShareContent(String shareContent) {
        setShareContent(shareContent);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.FACEBOOK;
    }

    @Override
    public String toString() {
        return super.toString() + " | " + caption;
    }
}
