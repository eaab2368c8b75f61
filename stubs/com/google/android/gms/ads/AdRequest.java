// Stand-in for the ads library's AdRequest (the ads library is not served here and no ad service
// is rebuilt): only the members this project calls.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * The device id is dropped here, unlike the real builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
