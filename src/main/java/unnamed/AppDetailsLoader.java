/*
 * Fetches an app's store page off the main thread through VersionCheckTask.fetchStorePage,
 * collects the text of every permissions element on it, and hands the list to the listener on the
 * main thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads, in the background, the permissions that the app store lists for an app.
 */
public class AppDetailsLoader extends AsyncTask<Void, Void, List<String>> {

  private static final Pattern PERMISSION = Pattern.compile("itemprop=\"permissions\">([^<]*)<");
  private final String packageName;
  private final OnPermissionListener listener;

  public AppDetailsLoader(String packageName, OnPermissionListener listener) {
    this.packageName = packageName;
    this.listener = listener;
  }

  public void load() {
    // An AsyncTask runs once, so each load needs a new instance; calling load twice on one
    // instance throws.
    execute();
  }

  /**
   * A store that can't be read lists no permissions.
   */
  @Override
  protected List<String> doInBackground(Void... params) {
    List<String> permissions = new ArrayList<>();
    try {
      Matcher matcher = PERMISSION.matcher(VersionCheckTask.fetchStorePage(packageName));
      while (matcher.find()) {
        // Each match is one permission, in page order, with surrounding whitespace trimmed.
        permissions.add(matcher.group(1).trim());
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return permissions;
  }

  @Override
  protected void onPostExecute(List<String> permissions) {
    listener.onPermissionsLoaded(permissions);
  }
}
