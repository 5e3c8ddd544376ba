// Stand-in for the Google Mobile Ads SDK's banner AdView (an ad service, not rebuilt here): a
// blank view that answers each load through its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored; the SDK's AdView sends it to fetch an ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(getContext(), () -> listener, () -> { });
    }
}
