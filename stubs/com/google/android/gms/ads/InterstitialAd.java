// Stand-in for the ads library's InterstitialAd (the ads library is not served here and no ad
// service is rebuilt): loadAd leaves an ad loaded, show uses it up and tells the listener that it
// closed, so the project's own ad code runs through its branches.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdRequest loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = request;
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    /**
     * Closes at once here, unlike real ads.
     */
    public void show() {
        if (loaded == null) {
            return;
        }
        loaded = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
