package com.facebook.ads;

/**
 * Stand-in for the ad network's banner sizes.
 */
public enum AdSize {
  BANNER_320_50
}
