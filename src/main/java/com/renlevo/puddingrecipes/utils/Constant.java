/*
 * Public static fields for display metrics and integer settings, with no logic.
 */
package com.renlevo.puddingrecipes.utils;

import android.util.DisplayMetrics;

public class Constant {

    public static DisplayMetrics metrics;
    public static int animationid;
    public static int TEXT_SIZE;
    public static int constant = 0;
}
