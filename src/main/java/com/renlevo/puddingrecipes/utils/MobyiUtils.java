/*
 * Holds the app's package name and store link, plus two device checks: whether a network
 * connection is active, and whether the screen is tablet-sized.
 */
package com.renlevo.puddingrecipes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {
    public static final String PACKAGE_NAME = "com.renlevo.puddingrecipes";
    /**
     * Not final, unlike the other two strings, so it can be reassigned at runtime.
     */
    public static String WEB_URL = "http://ads-host.example/advt/json/advertiseAll?id=com.renlevo.puddingrecipes&device=p";
    /**
     * Built from PACKAGE_NAME, so changing the package constant changes this link.
     */
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

    /**
     * Returns true only when an active network exists and is both available and connected. With no
     * active network, getActiveNetworkInfo gives null and the method returns false.
     */
    public static boolean isNetworkConnection(Context mContext) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the masked screen-size bits of the configuration with large and xlarge. Any other size class
     * returns false.
     */
    public boolean isTablet(Context context) {
        // Both size checks read the same configuration value.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
