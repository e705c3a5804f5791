/*
 * Launches the splash screen as the launcher would, follows its intent into the main screen,
 * prints the screen's text and saves a PNG of it to target/screen.png.
 */
package com.renmerix.softwareupdate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renmerix.softwareupdate.activity.ISD_MainActivity;
import com.renmerix.softwareupdate.activity.ISD_SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // Robolectric records started activities instead of running them, so the next started intent
    // is the one the splash screen sent.
    Intent next = shadowOf(Robolectric.buildActivity(ISD_SplashActivity.class, launch).setup().get()).getNextStartedActivity();
    View screen = Robolectric.buildActivity(ISD_MainActivity.class, next).setup().get().getWindow().getDecorView();
    System.out.println(shadowOf(screen).innerText());
    // createBitmap throws for a zero width or height, so the window must have been laid out.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
