// Stand-in for the share SDK's Facebook handler: puts Facebook on the share panel and logs the lifecycle; Facebook itself is not here.
package com.umeng.socialize.facebook.controller;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMFacebookHandler {
    public enum PostType { PHOTO }

    private static final String TAG = "UMFacebookHandler";

    public UMFacebookHandler(Activity activity, String appId, PostType postType) {
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().addPlatform(SHARE_MEDIA.FACEBOOK);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }
}
