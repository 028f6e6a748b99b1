// Stand-in for the share SDK's service: its panel is a plain dialog listing each platform with its content; no platform is reached.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    public void openShare(Activity activity, boolean forceLogin) {
        List<String> items = new ArrayList<>();
        for (SHARE_MEDIA platform : getConfig().getPlatforms()) {
            BaseShareContent content = contents.get(platform);
            items.add(content == null ? platform.name() : platform + ": " + content);
        }
        new AlertDialog.Builder(activity).setTitle("Share")
                .setItems(items.toArray(new String[0]), null).show();
    }
}
