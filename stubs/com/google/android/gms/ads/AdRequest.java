/*
 * Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not usable here). Carries
 * nothing: the stand-in AdView serves no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
