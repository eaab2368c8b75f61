// Stand-in for the ads library's banner AdView (the ads library is not served here and no ad
// service is rebuilt): a plain View, inflated from the layout, that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing here, unlike the real banner.
     */
    public void loadAd(AdRequest request) {
    }
}
