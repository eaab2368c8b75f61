// Stand-in for the ads library's AdListener (the ads library is not served here and no ad service
// is rebuilt): only the callback this project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
