/*
 * Loads AdMob ads: a banner that becomes visible only once it loads, and an interstitial that
 * shows itself when it loads unless setInterstitialVisible(true) was called. adsFlag records
 * whether an interstitial was shown, failed to load, or was found loaded, and isLoadAds reads it.
 * When the interstitial fails or closes, the listener re-enables the next and previous controls
 * that ItemDetailActivity keeps in static fields. setInterstitialVisible must be called before an
 * interstitial finishes loading.
 */
package com.renlevo.puddingrecipes.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.renlevo.puddingrecipes.ItemDetailActivity;
import com.renlevo.puddingrecipes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {
    private Activity mActivity;
    private InterstitialAd mInterstitial;
    private AdView adview;

    /**
     * Must be set through setInterstitialVisible before an interstitial loads, because
     * onAdLoaded unboxes it.
     */
    Boolean interstitialVisible;

    public AdMobUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void loadBanner(int bannerId) {
        // If the layout has no view with this id, no banner is requested.
        adview = mActivity.findViewById(bannerId);
        if (adview != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hides the banner when no ad arrives, so no empty space is shown.
                    adview.setVisibility(View.GONE);
                }
            });
            adview.loadAd(adRequest);
        }
    }

    /**
     * Reset to false by each loadInterstitial, then set to true once the interstitial is shown,
     * fails, or is found loaded by isLoadAds.
     */
    boolean adsFlag = false;

    /**
     * Shows the interstitial as soon as it loads, unless interstitialVisible is true.
     */
    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(mActivity);
        mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));
        // The request marks the emulator as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mInterstitial.loadAd(adRequest);
        adsFlag = false;
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("loaded", "onAdLoaded");
                if (mInterstitial.isLoaded()) {
                    // When the flag is true, the loaded ad is kept but not shown.
                    if (!interstitialVisible) {
                        adsFlag = true;
                        mInterstitial.show();
                    }
                } else {
                    Log.d("Not show", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorcode));
                // Setting the flag on failure lets isLoadAds report true, and the controls are
                // re-enabled because no ad will appear.
                adsFlag = true;
                // Null checks are needed because these static controls exist only after
                // ItemDetailActivity has set them.
                if (ItemDetailActivity.next != null)
                    ItemDetailActivity.next.setEnabled(true);
                if (ItemDetailActivity.previous != null)
                    ItemDetailActivity.previous.setEnabled(true);
                Log.d("Loaded", message);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (ItemDetailActivity.next != null)
                    ItemDetailActivity.next.setEnabled(true);
                if (ItemDetailActivity.previous != null)
                    ItemDetailActivity.previous.setEnabled(true);
            }
        });
    }

    /**
     * Any code not listed below gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    public void setInterstitialVisible(boolean check) {
        this.interstitialVisible = check;
    }

    /**
     * Also turns the flag to true if the current interstitial has loaded but was not shown, and
     * the flag stays true until the next loadInterstitial.
     */
    public boolean isLoadAds() {
        if (mInterstitial != null) {
            if (mInterstitial.isLoaded()) {
                adsFlag = true;
            }
        }
        return adsFlag;
    }
}
