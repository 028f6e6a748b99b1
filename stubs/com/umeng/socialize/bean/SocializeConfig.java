// Stand-in for the share SDK's config: the platforms on the share panel, in order.
package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final Set<SHARE_MEDIA> platforms = new LinkedHashSet<>(Arrays.asList(
            SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.TENCENT));

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void removePlatform(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    public void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    public Set<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }
}
