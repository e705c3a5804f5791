package unnamed;

import java.util.List;

/**
 * Receives the permissions that the app store lists for an app.
 */
public interface OnPermissionListener {

  /**
   * Called on the main thread. The list is empty when the store page couldn't be read.
   */
  void onPermissionsLoaded(List<String> permissions);
}
