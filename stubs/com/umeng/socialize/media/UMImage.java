// Stand-in for the share SDK's image: the file to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String file;

    public UMImage(Context context, String file) {
        this.file = file;
    }
}
