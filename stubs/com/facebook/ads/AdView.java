package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner, which is not rebuilt here. No ad ever fills.
 */
public class AdView extends LinearLayout {

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
  }

  /**
   * This stub requests no ad, unlike the SDK, which fetches one.
   */
  public void loadAd() {
  }

  public void destroy() {
  }
}
