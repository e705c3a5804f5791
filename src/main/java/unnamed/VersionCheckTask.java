/*
 * Downloads an app's store page in the background and passes the trimmed text of its first
 * softwareVersion element to the listener on the main thread: an empty string when the page has
 * none, "Store Error" when the download fails. fetchStorePage is also used by AppDetailsLoader.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads, in the background, the version that the app store publishes for an app.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, String> {

  private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">([^<]*)<");
  private final String packageName;
  private final OnVersionListener listener;

  public VersionCheckTask(String packageName, PackageManager packageManager, OnVersionListener listener) {
    this.packageName = packageName;
    this.listener = listener;
  }

  /**
   * The app's store page, at the system property store.url followed by the package name.
   */
  static String fetchStorePage(String packageName) throws IOException {
    URL url = new URL(System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + packageName);
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    try (InputStream in = url.openStream()) {
      byte[] buffer = new byte[8192];
      // Copies the stream in 8 KB chunks until read returns -1 at its end.
      for (int read; (read = in.read(buffer)) > 0; ) {
        page.write(buffer, 0, read);
      }
    }
    // The page is decoded as UTF-8 whatever its declared charset.
    return page.toString("UTF-8");
  }

  @Override
  protected String doInBackground(Void... params) {
    try {
      Matcher matcher = VERSION.matcher(fetchStorePage(packageName));
      // Only the first match is used; later ones are ignored.
      return matcher.find() ? matcher.group(1).trim() : "";
    } catch (IOException e) {
      return "Store Error";
    }
  }

  @Override
  protected void onPostExecute(String storeVersion) {
    listener.onVersionLoaded(storeVersion);
  }
}
