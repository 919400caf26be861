// Stand-in for Google Mobile Ads' AdView: an empty View that keeps the request it is given;
// with no ad service here no ad ever arrives, so a loaded request stays loading.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest mRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Never checks that an ad size and ad unit id are set, which the library requires first.
        mRequest = request;
    }

    public boolean isLoading() {
        return mRequest != null;
    }
}
