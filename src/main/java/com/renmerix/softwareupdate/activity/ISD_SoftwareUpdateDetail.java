/*
 * Shows details for one installed app passed in the launching intent: its icon, name, package,
 * installed version and size. The store version and permission list arrive later through the
 * OnVersionListener and OnPermissionListener callbacks. onCreate binds the views, fills the fixed
 * fields, shows the progress bar, then starts AppDetailsLoader and a VersionCheckTask.
 * onVersionLoaded hides the progress bar and picks the status text. Buttons open the app, its
 * store page or the bulk uninstaller screen.
 */
package com.renmerix.softwareupdate.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renmerix.softwareupdate.R;

import java.util.List;

import unnamed.AppDetailsLoader;
import unnamed.AppIconLoader;
import unnamed.AppItem;
import unnamed.OnPermissionListener;
import unnamed.OnVersionListener;
import unnamed.PermissionListAdapter;
import unnamed.ToolbarActivity;
import unnamed.VersionCheckTask;

public class ISD_SoftwareUpdateDetail extends ToolbarActivity implements OnVersionListener, OnPermissionListener {

  @BindView(R.id.su_mListView) @SuppressLint(value = "ResourceType") ListView su_mListView;
  @BindView(R.id.su_iv_app) @SuppressLint(value = "ResourceType") ImageView su_ivApp;
  @BindView(R.id.su_open_playstore) @SuppressLint(value = "ResourceType") ImageView su_open_playstore;
  @BindView(R.id.su_open_app) @SuppressLint(value = "ResourceType") ImageView su_open_app;
  @BindView(R.id.su_size) @SuppressLint(value = "ResourceType") LinearLayout su_size;
  @BindView(R.id.su_versionDetails) @SuppressLint(value = "ResourceType") LinearLayout su_versionDetails;
  @BindView(R.id.su_uninstall) @SuppressLint(value = "ResourceType") RelativeLayout su_uninstall;
  @BindView(R.id.su_Permission) @SuppressLint(value = "ResourceType") RelativeLayout su_Permission;
  @BindView(R.id.su_tv_appName) @SuppressLint(value = "ResourceType") TextView su_tv_appName;
  @BindView(R.id.su_tv_packageName) @SuppressLint(value = "ResourceType") TextView su_tv_packageName;
  @BindView(R.id.su_tv_apk_size) @SuppressLint(value = "ResourceType") TextView su_apk_size;
  @BindView(R.id.su_tv_store_version) @SuppressLint(value = "ResourceType") TextView su_tv_store_version;
  @BindView(R.id.su_tv_versionDetails) @SuppressLint(value = "ResourceType") TextView su_tv_versionDetails;
  @BindView(R.id.su_tv_uninstall) @SuppressLint(value = "ResourceType") TextView su_tv_uninstall;
  @BindView(R.id.su_tv_current_version) @SuppressLint(value = "ResourceType") TextView su_current_version;
  @BindView(R.id.su_mProgress) @SuppressLint(value = "ResourceType") ProgressBar su_mProgress;
  private AppItem appInfo;
  private AdView adView;

  /**
   * Any exception from starting the store intent is swallowed, so the tap then does nothing.
   */
  @OnClick(value = R.id.su_open_playstore)
  public void onPlayStoreClicked(View view) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appInfo.getPackageName()));
      startActivity(intent);
    } catch (Exception e) {

    }
  }

  @SuppressLint(value = "WrongConstant")
  private void fetchStoreVersion(String packageName) {
    try {
      getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    VersionCheckTask versionCheckTask = new VersionCheckTask(packageName, getPackageManager(), this);
    versionCheckTask.execute();
  }

  @Override
  public void onVersionLoaded(String storeVersion) {
    su_mProgress.setVisibility(View.GONE);
    if (TextUtils.isEmpty(storeVersion))
      return;

    // "Store Error" is also written as the store version below; it normally differs from the
    // installed version name and lacks "varies", so this status text then stays.
    if (storeVersion.equals("Store Error")) {
      su_tv_versionDetails.setText("Store Error");
    }
    su_tv_store_version.setText(storeVersion);

    // Example: installed "2.1" and store "2.1" give "No Update | Check Now"; store "Varies with
    // device" lowercases to a string containing "varies" and gives the device message; any other
    // mismatch keeps the status text already shown.
    if (appInfo.getVersionName().equals(storeVersion)) {
      su_tv_versionDetails.setText("No Update | Check Now");
    } else if (storeVersion.toLowerCase().contains("varies")) {
      su_tv_versionDetails.setText("Varies with Device | Check Now");
    }
  }

  @Override
  public void onPermissionsLoaded(List<String> permission) {
    if (permission != null && permission.size() > 0) {
      su_Permission.setVisibility(View.VISIBLE);
      su_mListView.setAdapter(new PermissionListAdapter(this, permission));
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.new_update);

    // Must follow setContentView, because binding looks up the annotated views in the inflated
    // layout.
    ButterKnife.bind(this);

    setupToolbar(R.id.toolbar, "App Details");

    // The launching intent must carry extras holding an AppItem under "_intent_key"; without
    // extras this line fails.
    appInfo = getIntent().getExtras().getParcelable("_intent_key");
    su_ivApp.setImageDrawable(AppIconLoader.loadIcon(appInfo.getPackageName(), getPackageManager()));
    su_tv_appName.setText(appInfo.getAppName());
    su_tv_packageName.setText(appInfo.getPackageName());
    su_current_version.setText(appInfo.getVersionName());
    su_apk_size.setText(appInfo.getApkSize());
    // Stays visible until onVersionLoaded runs.
    su_mProgress.setVisibility(View.VISIBLE);
    AppDetailsLoader appDetailsLoader = new AppDetailsLoader(appInfo.getPackageName(), this);
    appDetailsLoader.load();
    fetchStoreVersion(appInfo.getPackageName());
    LinearLayout fbbanner = findViewById(R.id.fbbanner_newupdate);
    adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
    fbbanner.addView(adView);
    adView.loadAd();
  }

  @Override
  public void onDestroy() {
    adView.destroy();
    super.onDestroy();
  }

  @OnClick(value = R.id.su_open_app)
  public void openApp(View view) {
    try {
      // Fails for apps that have no launch intent, and the exception is swallowed.
      startActivity(getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName()));
    } catch (Exception e) {

    }
  }

  @OnClick(value = R.id.su_versionDetails)
  public void onVersionDetailClicked(View view) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appInfo.getPackageName()));
      startActivity(intent);
    } catch (Exception e) {

    }
  }

  @OnClick(value = R.id.su_uninstall)
  public void uninstallApp(View view) {
    // Opens the bulk uninstaller without passing this app's package.
    startActivity(new Intent(this, ISD_BulkUninstaller.class));
  }
}
