package com.renmerix.softwareupdate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.renmerix.softwareupdate.R;

/**
 * Launcher: starts loading the interstitial that the other screens share, then opens the main
 * screen.
 */
public class ISD_SplashActivity extends Activity {

  /**
   * Null until this activity has run in the process. Later screens reuse this instance rather than
   * loading their own.
   */
  public static InterstitialAd interstitialAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
    interstitialAd.loadAd();
    startActivity(new Intent(this, ISD_MainActivity.class));
    // Finishing keeps back on the main screen from returning here.
    finish();
  }
}
