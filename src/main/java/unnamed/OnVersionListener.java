package unnamed;

/**
 * Receives the version that the app store publishes for an app.
 */
public interface OnVersionListener {

  /**
   * Empty when the page shows no version, and "Store Error" when the page couldn't be read.
   */
  void onVersionLoaded(String storeVersion);
}
