/*
 * Test helpers that install fake packages into Robolectric's package manager, find an app's row in
 * a list of AppItems, and drain the main looper.
 */
package com.renmerix.softwareupdate;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppItem;

/** Installs apps on the test phone. */
class TestApps {

  /** An app labelled Notes whose APK is 2.5 MB. */
  static PackageInfo install(String packageName, String versionName, long installTime) throws Exception {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = versionName;
    info.firstInstallTime = installTime;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.nonLocalizedLabel = "Notes";
    // Every package gets the label Notes and a zeroed APK of 2,621,440 bytes (2.5 × 1024 × 1024),
    // whose size the screen shows.
    info.applicationInfo.sourceDir = Files.write(Files.createTempFile(packageName, ".apk"), new byte[2621440]).toString();
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    return info;
  }

  static int position(ListView apps, String packageName) {
    int position = 0;
    // Precondition: the package must be in the list and every item must be an AppItem; the first
    // match wins.
    while (!((AppItem) apps.getItemAtPosition(position)).getPackageName().equals(packageName)) {
      position++;
    }
    return position;
  }

  static void idle() {
    // Runs the tasks queued on the main looper that are due now, including results posted by the
    // inline AsyncTasks.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
