// Stand-in for the ad SDK's request: it carries nothing, since there is no ad server here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
