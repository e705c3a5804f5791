/*
 * Drives the main screen, its two tabs and the bulk uninstaller under Robolectric, which records
 * started activities and services instead of running them, so each check reads them back from the
 * shadows in start order.
 */
package com.renmerix.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renmerix.softwareupdate.activity.ISD_BulkUninstaller;
import com.renmerix.softwareupdate.activity.ISD_MainActivity;
import com.renmerix.softwareupdate.activity.ISD_RestoreActivity;
import com.renmerix.softwareupdate.activity.ISD_SplashActivity;
import com.renmerix.softwareupdate.restore.ISD_RestoreService;
import com.renmerix.softwareupdate.restore.ISD_UninstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppItem;

/** The main screen, its two tabs and the bulk uninstaller. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  /**
   * JUnit builds a new instance per test, so each test starts with a freshly created main screen.
   */
  private ISD_MainActivity main = Robolectric.setupActivity(ISD_MainActivity.class);

  private TextView text(int id) {
    return main.findViewById(id);
  }

  @Test
  public void launcherOpensMainScreenOnDashboard() {
    Intent next = shadowOf(Robolectric.setupActivity(ISD_SplashActivity.class)).getNextStartedActivity();
    // Clears the services the field's main screen already started, so the next two started
    // services come from the one built from the splash intent.
    shadowOf(main.getApplication()).clearStartedServices();
    main = Robolectric.buildActivity(ISD_MainActivity.class, next).setup().get();
    assertEquals(ISD_RestoreService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    assertEquals(ISD_UninstallService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    // Page 1 is the dashboard tab, and its label turns white when selected.
    assertEquals(1, ((ViewPager) main.findViewById(R.id.su_viewPager)).getCurrentItem());
    assertEquals(main.getColor(R.color.white), text(R.id.dashboardtxt).getCurrentTextColor());
  }

  @Test
  public void tabRowNavigationAndPagerStayInStep() {
    ViewPager pager = main.findViewById(R.id.su_viewPager);
    BottomNavigationView navigation = main.findViewById(R.id.su_navigation);
    main.findViewById(R.id.infolinear).performClick();
    assertEquals(0, pager.getCurrentItem());
    assertEquals(main.getColor(R.color.white), text(R.id.infotxt).getCurrentTextColor());
    assertTrue(navigation.getMenu().getItem(0).isChecked());
    // The bottom navigation's first item follows the tab row, and selecting the dashboard item
    // there moves the pager back, so the two stay in step both ways.
    navigation.setSelectedItemId(R.id.navigation_dashboard);
    assertEquals(1, pager.getCurrentItem());
  }

  @Test
  public void infoTabShowsBuildFactsAndTheSoftwareVersionOnceAllowed() {
    // Set before the tab is shown, since the fragment reads the version as soon as it may.
    shadowOf(main.getSystemService(TelephonyManager.class)).setDeviceSoftwareVersion("SV-07");
    main.findViewById(R.id.infolinear).performClick();
    assertTrue(text(R.id.info_build).getText().toString().contains(Build.MODEL + "\nAndroid version: "));
    String[] permissions = shadowOf(main).getLastRequestedPermission().requestedPermissions;
    assertEquals("android.permission.READ_PHONE_STATE", permissions[0]);
    // Request code 1 is the info tab's, and -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED;
    // the main screen is expected to pass the result on to the info fragment.
    main.onRequestPermissionsResult(1, permissions, new int[]{-1});
    assertEquals("Permission denied", text(R.id.info_software_version).getText().toString());
    // The grant must exist before the result arrives, because the fragment checks the permission
    // again before reading the version.
    shadowOf(main.getApplication()).grantPermissions(permissions);
    main.onRequestPermissionsResult(1, permissions, new int[]{0});
    assertEquals("SV-07", text(R.id.info_software_version).getText().toString());
  }

  @Test
  public void dashboardOpensAnAppsDetailsAndTheRestoreList() throws Exception {
    // Installed before a new main screen is built, because the dashboard reads the apps only when
    // its view is created.
    TestApps.install("com.example.notes", "1.0", 0);
    main = Robolectric.setupActivity(ISD_MainActivity.class);
    ListView apps = main.findViewById(R.id.app_list);
    int notes = TestApps.position(apps, "com.example.notes");
    apps.performItemClick(null, notes, notes);
    AppItem item = shadowOf(main).getNextStartedActivity().getParcelableExtra("_intent_key");
    assertEquals("com.example.notes", item.getPackageName());
    main.findViewById(R.id.restore_app).performClick();
    assertEquals(ISD_RestoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void bulkUninstallerAsksToUninstallEachCheckedApp() throws Exception {
    TestApps.install("com.example.notes", "1.0", 0);
    TestApps.install("com.example.maps", "1.0", 0);
    ISD_BulkUninstaller uninstaller = Robolectric.setupActivity(ISD_BulkUninstaller.class);
    uninstaller.findViewById(R.id.bulk_uninstall).performClick();
    // With nothing checked, no uninstall request starts and the toast is shown instead.
    assertNull(shadowOf(uninstaller).getNextStartedActivity());
    assertEquals("No app selected", ShadowToast.getTextOfLatestToast());
    ListView apps = uninstaller.findViewById(R.id.bulk_list);
    apps.setItemChecked(TestApps.position(apps, "com.example.notes"), true);
    apps.setItemChecked(TestApps.position(apps, "com.example.maps"), true);
    uninstaller.findViewById(R.id.bulk_uninstall).performClick();
    // Two delete intents are read, one per checked app; they are joined so the check does not
    // depend on their order.
    String deleted = shadowOf(uninstaller).getNextStartedActivity().getDataString() + " " + shadowOf(uninstaller).getNextStartedActivity().getDataString();
    assertTrue(deleted, deleted.contains("package:com.example.notes") && deleted.contains("package:com.example.maps"));
  }
}
