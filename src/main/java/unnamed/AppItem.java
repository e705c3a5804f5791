/*
 * Snapshot of one installed package: its name, label, version and APK file size, read once from
 * the package manager and carried between screens as a Parcelable. The static helpers list the
 * packages without the system flag and wrap each one, and toString returns the label so plain list
 * adapters show it.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An installed app as the dashboard lists it and the detail screen shows it.
 */
public class AppItem implements Parcelable {

  private final String packageName;
  private final String appName;
  private final String versionName;
  private final long apkSize;

  public AppItem(PackageInfo info, PackageManager packageManager) {
    packageName = info.packageName;
    appName = packageManager.getApplicationLabel(info.applicationInfo).toString();
    versionName = info.versionName;
    // Size of the base APK file in bytes; File.length gives 0 if the file can't be read.
    apkSize = new File(info.applicationInfo.sourceDir).length();
  }

  /**
   * Reads fields in the order writeToParcel writes them; the two must change together.
   */
  private AppItem(Parcel in) {
    packageName = in.readString();
    appName = in.readString();
    versionName = in.readString();
    apkSize = in.readLong();
  }

  public static List<PackageInfo> userPackages(PackageManager packageManager) {
    List<PackageInfo> packages = new ArrayList<>();
    for (PackageInfo info : packageManager.getInstalledPackages(0)) {
      // Updated system apps keep FLAG_SYSTEM, so they are left out too.
      if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
        packages.add(info);
      }
    }
    return packages;
  }

  public static List<AppItem> loadInstalled(PackageManager packageManager) {
    List<AppItem> apps = new ArrayList<>();
    for (PackageInfo info : userPackages(packageManager)) {
      apps.add(new AppItem(info, packageManager));
    }
    return apps;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getAppName() {
    return appName;
  }

  public String getVersionName() {
    return versionName;
  }

  public String getApkSize() {
    // Bytes divided by 1,048,576 with one decimal, for example 5,767,168 bytes gives "5.5 MB";
    // Locale.US keeps the decimal point whatever the device language.
    return String.format(Locale.US, "%.1f MB", apkSize / (1024.0 * 1024));
  }

  @Override
  public String toString() {
    return appName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(packageName);
    out.writeString(appName);
    out.writeString(versionName);
    out.writeLong(apkSize);
  }

  public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
    @Override
    public AppItem createFromParcel(Parcel in) {
      return new AppItem(in);
    }

    @Override
    public AppItem[] newArray(int size) {
      return new AppItem[size];
    }
  };
}
