// Stand-in for Google Mobile Ads, which no registry serves: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Told of an interstitial's events; this app only reacts to its close.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
