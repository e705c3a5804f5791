package unnamed;

/**
 * An app as the restore list records it. Times are in milliseconds.
 */
public class RestoreApp {

  public String packageName;
  public String appName;
  public String versionName;
  public String iconUri;
  public long installTime;
  /**
   * Stays 0 while the app is installed. Only rows above 0 are listed for restore.
   */
  public long uninstallTime;
}
