package com.renmerix.softwareupdate.restore;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import unnamed.RestoreAppStore;

/**
 * Marks each app uninstalled while it runs, which puts the app on the restore list.
 */
public class ISD_UninstallService extends Service {

  private RestoreAppStore restoreAppStore;

  private final BroadcastReceiver uninstallReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // An update removes the old version before installing the new one.
      if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
        // Only updates a row that is already recorded. A package that was never recorded stays
        // absent. The time is in milliseconds.
        restoreAppStore.markUninstalled(intent.getData().getSchemeSpecificPart(), System.currentTimeMillis());
      }
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    restoreAppStore = new RestoreAppStore(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
    // Without the data scheme, the filter matches no package broadcast.
    filter.addDataScheme("package");
    registerReceiver(uninstallReceiver, filter);
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(uninstallReceiver);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
