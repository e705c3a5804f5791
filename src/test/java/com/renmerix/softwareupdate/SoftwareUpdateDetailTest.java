/*
 * Robolectric tests of the software-update detail screen, run against a local HTTP store. The
 * once-per-class setup serves a three-app catalog and points the "store.url" system property at
 * it. Each test installs a fake package through TestApps and opens the activity with an AppItem
 * extra. It then drains the main looper and checks the text fields, the permission list, and the
 * intents that button clicks start.
 */
package com.renmerix.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appstore.StoreServer;
import com.renmerix.softwareupdate.activity.ISD_BulkUninstaller;
import com.renmerix.softwareupdate.activity.ISD_SoftwareUpdateDetail;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class SoftwareUpdateDetailTest {

  private ISD_SoftwareUpdateDetail detail;

  @BeforeClass
  public static void startStore() throws Exception {
    // Each catalog line is package|store version|permissions: notes is newer (2.0) with two
    // permissions, same matches the installed 1.0, and varies has no number; com.example.missing
    // is absent, so the store answers 404.
    Path catalog = Files.createTempFile("catalog", ".txt");
    Files.write(catalog, Arrays.asList("com.example.notes|2.0|android.permission.INTERNET,android.permission.CAMERA",
            "com.example.same|1.0|", "com.example.varies|Varies with device|"));
    // Port 0 lets the system pick a free port, which the next line reads back.
    HttpServer store = StoreServer.start(0, catalog);
    // Runs once before any test, so the same server and URL serve every activity the class opens.
    System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/details?id=");
  }

  /** Opens the screen as the dashboard does, and lets the store lookups finish. */
  private void open(String packageName) throws Exception {
    // Makes each AsyncTask's background work run at once on the calling thread, so only the
    // main-looper results wait for the idle call below.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // Every package is installed as version 1.0, which makes the notes store version newer and the
    // same store version equal.
    AppItem item = new AppItem(TestApps.install(packageName, "1.0", 0), RuntimeEnvironment.getApplication().getPackageManager());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ISD_SoftwareUpdateDetail.class).putExtra("_intent_key", item);
    // setup() takes the activity through create, start and resume, so work begun there is queued
    // before idling.
    detail = Robolectric.buildActivity(ISD_SoftwareUpdateDetail.class, intent).setup().get();
    TestApps.idle();
  }

  private String text(int id) {
    return ((TextView) detail.findViewById(id)).getText().toString();
  }

  private Intent click(int id) {
    detail.findViewById(id).performClick();
    TestApps.idle();
    // Removes and returns the oldest intent not yet taken, so each click sees the intent it
    // started.
    return shadowOf(detail).getNextStartedActivity();
  }

  @Test
  public void newerStoreVersionKeepsTheUpdateMessageAndListsPermissions() throws Exception {
    open("com.example.notes");
    assertEquals("Notes", text(R.id.su_tv_appName));
    assertEquals("com.example.notes", text(R.id.su_tv_packageName));
    assertEquals("1.0", text(R.id.su_tv_current_version));
    // The 2,621,440-byte APK from TestApps is 2621440 / 1024 / 1024 = 2.5 MB.
    assertEquals("2.5 MB", text(R.id.su_tv_apk_size));
    assertEquals("2.0", text(R.id.su_tv_store_version));
    assertEquals("Update Available | Update Now", text(R.id.su_tv_versionDetails));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.su_Permission).getVisibility());
    // The catalog lists INTERNET first, so CAMERA is expected at index 1.
    assertEquals("android.permission.CAMERA", ((ListView) detail.findViewById(R.id.su_mListView)).getItemAtPosition(1));
  }

  @Test
  public void sameVersionVariesWithDeviceAndStoreErrorHaveTheirMessages() throws Exception {
    String[][] messages = {{"com.example.same", "No Update | Check Now"},
        {"com.example.varies", "Varies with Device | Check Now"}, {"com.example.missing", "Store Error"}};
    // Each pass opens a fresh activity into the same field; com.example.missing is installed like
    // the others, but the store has no page for it.
    for (String[] message : messages) {
      open(message[0]);
      assertEquals(message[1], text(R.id.su_tv_versionDetails));
      assertEquals(View.GONE, detail.findViewById(R.id.su_Permission).getVisibility());
    }
  }

  @Test
  public void buttonsOpenTheStorePageTheAppAndTheUninstallerAndUpGoesBack() throws Exception {
    open("com.example.notes");
    // The expected URL is the public store page, not the local store.url the lookups use.
    assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", click(R.id.su_open_playstore).getDataString());
    assertEquals(Intent.ACTION_VIEW, click(R.id.su_versionDetails).getAction());
    ComponentName launcher = new ComponentName("com.example.notes", "com.example.notes.Main");
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    // Registers a MAIN/LAUNCHER activity for the package, so the package manager can resolve the
    // launch intent the test expects to name it.
    shadowOf(detail.getPackageManager()).addActivityIfNotPresent(launcher);
    shadowOf(detail.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    assertEquals(launcher, click(R.id.su_open_app).getComponent());
    assertEquals(ISD_BulkUninstaller.class.getName(), click(R.id.su_uninstall).getComponent().getClassName());
    // android.R.id.home is the action bar's Up item.
    shadowOf(detail).clickMenuItem(android.R.id.home);
    assertTrue(detail.isFinishing());
  }
}
