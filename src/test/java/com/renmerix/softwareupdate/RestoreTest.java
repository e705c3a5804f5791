/*
 * Runs the restore list end to end: before each test an app is installed, recorded by the restore
 * service and removed from the package manager, with the uninstall service listening; each test
 * sends the package broadcasts itself and then checks what the restore screen lists.
 */
package com.renmerix.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmerix.softwareupdate.activity.ISD_RestoreActivity;
import com.renmerix.softwareupdate.restore.ISD_RestoreService;
import com.renmerix.softwareupdate.restore.ISD_UninstallService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void recordNotesThenRemoveIt() throws Exception {
    TestApps.install("com.example.notes", "1.4", new GregorianCalendar(2026, 2, 1).getTimeInMillis());
    // startCommand makes the restore service record each installed non-system app, this one
    // included, with its icon saved to a file.
    Robolectric.buildService(ISD_RestoreService.class).create().startCommand(0, 1);
    Robolectric.buildService(ISD_UninstallService.class).create().startCommand(0, 1);
    shadowOf(app.getPackageManager()).removePackage("com.example.notes");
  }

  private void broadcast(String action, boolean replacing) {
    // The package: data matches the scheme both services filter on, and EXTRA_REPLACING tells the
    // uninstall service whether this is part of an update.
    app.sendBroadcast(new Intent(action, Uri.parse("package:com.example.notes")).putExtra(Intent.EXTRA_REPLACING, replacing));
    TestApps.idle();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void uninstalledAppIsListedWithItsStorePage() {
    broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
    ISD_RestoreActivity restore = Robolectric.setupActivity(ISD_RestoreActivity.class);
    RecyclerView list = restore.findViewById(R.id.list);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    View row = list.getChildAt(0);
    assertEquals(1, list.getChildCount());
    assertEquals("Notes", text(row, R.id.su_txt_title));
    // The icon comes from the PNG saved while the app was installed, since the package itself is
    // gone.
    assertNotNull(((ImageView) row.findViewById(R.id.su_img_icon)).getDrawable());
    assertEquals("1.4", text(row, R.id.su_txt_version));
    // Dates show as day/month/year; the uninstall date is today's because the removal was stamped
    // with the current time.
    assertEquals("01/03/2026", text(row, R.id.su_txt_install));
    assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(row, R.id.su_txt_uninstall));
    row.findViewById(R.id.btn_go).performClick();
    Intent store = shadowOf(restore).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", store.getDataString());
  }

  @Test
  public void anUpdateOrAReinstallLeavesOnlyTheMessage() throws Exception {
    // A replacing removal leaves the uninstall time at 0, so only the empty message shows.
    broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
    ISD_RestoreActivity restore = Robolectric.setupActivity(ISD_RestoreActivity.class);
    assertEquals(View.VISIBLE, restore.findViewById(R.id.noApps).getVisibility());
    assertEquals(View.GONE, restore.findViewById(R.id.list).getVisibility());
    broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
    TestApps.install("com.example.notes", "1.5", 0);
    // The restore service's receiver saves the reinstalled app with an uninstall time of 0, taking
    // it off the list again.
    broadcast(Intent.ACTION_PACKAGE_ADDED, false);
    assertEquals(View.GONE, Robolectric.setupActivity(ISD_RestoreActivity.class).findViewById(R.id.list).getVisibility());
  }
}
