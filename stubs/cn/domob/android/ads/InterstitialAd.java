// Stand-in for Domob's interstitial ad: a load makes it ready, a show is a plain dialog; no ad service.
package cn.domob.android.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String publisherId, String ppid) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    public void loadInterstitialAd() {
        ready = true;
        listener.onInterstitialAdReady();
    }

    public void showInterstitialAd(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Domob interstitial ad").show();
        ready = false;
        listener.onInterstitialAdPresent();
    }
}
