package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen ad, which is not rebuilt here. No ad ever fills.
 */
public class InterstitialAd {

  public InterstitialAd(Context context, String placementId) {
  }

  public void loadAd() {
  }

  /**
   * This stub always gives false, while the SDK gives true once an ad has loaded.
   */
  public boolean isAdLoaded() {
    return false;
  }

  public boolean show() {
    return false;
  }
}
