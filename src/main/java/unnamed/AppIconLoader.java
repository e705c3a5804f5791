package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Looks up app icons by package name.
 */
public class AppIconLoader {

  /**
   * The system's default icon stands in for a package that isn't installed.
   */
  public static Drawable loadIcon(String packageName, PackageManager packageManager) {
    try {
      return packageManager.getApplicationIcon(packageName);
    } catch (PackageManager.NameNotFoundException e) {
      return packageManager.getDefaultActivityIcon();
    }
  }
}
