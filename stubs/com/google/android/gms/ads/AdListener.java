// Stand-in for the ad SDK's listener: told when a full-screen ad closes.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK's listener has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
