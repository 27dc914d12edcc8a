/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not usable here): why a
 * load failed. The app's listener only learns that it failed, so it carries nothing.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
