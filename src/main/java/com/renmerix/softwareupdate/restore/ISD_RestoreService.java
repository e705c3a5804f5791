/*
 * Fills the restore database with the installed apps that lack the system flag: each start records
 * them all, and while the service exists a receiver records every package reported as added,
 * updates included. Each record takes the label, version, first install time and a PNG copy of the
 * icon in the files directory, and RestoreAppStore.save clears any uninstall mark. The store is
 * opened in onCreate before the receiver is registered, so both paths can use it.
 */
package com.renmerix.softwareupdate.restore;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppItem;
import unnamed.RestoreApp;
import unnamed.RestoreAppStore;

/**
 * Records the installed apps that are not system apps when started, and each app installed while
 * it runs.
 */
public class ISD_RestoreService extends Service {

  private RestoreAppStore restoreAppStore;

  private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        // The data is a package: URI whose scheme-specific part is the package name; a package
        // gone before this runs is only logged.
        record(getPackageManager().getPackageInfo(intent.getData().getSchemeSpecificPart(), 0));
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    restoreAppStore = new RestoreAppStore(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addDataScheme("package");
    registerReceiver(installReceiver, filter);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    for (PackageInfo info : AppItem.userPackages(getPackageManager())) {
      record(info);
    }
    // The intent is not read, so a sticky restart with a null intent still records every app.
    return START_STICKY;
  }

  private void record(PackageInfo info) {
    PackageManager packageManager = getPackageManager();
    RestoreApp app = new RestoreApp();
    app.packageName = info.packageName;
    app.appName = packageManager.getApplicationLabel(info.applicationInfo).toString();
    app.versionName = info.versionName;
    app.installTime = info.firstInstallTime;
    app.iconUri = saveIcon(info.packageName, packageManager.getApplicationIcon(info.applicationInfo));
    restoreAppStore.save(app);
  }

  /**
   * The restore list shows this copy of the icon once the app is gone.
   */
  private String saveIcon(String packageName, Drawable icon) {
    // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, hence
    // the floor of 1 pixel per side.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    icon.draw(canvas);
    File file = new File(getFilesDir(), packageName + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return Uri.fromFile(file).toString();
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(installReceiver);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
