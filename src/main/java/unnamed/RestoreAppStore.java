/*
 * SQLite table "apps" in restore.db, keyed by package name, one row per recorded app. save writes
 * the whole row with an uninstall time of 0, markUninstalled stamps only that column, and getAll
 * returns rows whose uninstall time is set, newest first, so an app moves on and off the restore
 * list through these two writes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Record of the installed apps. An app with an uninstall time is on the restore list.
 */
public class RestoreAppStore extends SQLiteOpenHelper {

  public RestoreAppStore(Context context) {
    super(context, "restore.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE apps (packageName TEXT PRIMARY KEY, appName TEXT, versionName TEXT,"
            + " iconUri TEXT, installTime INTEGER, uninstallTime INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Records an installed app; an app installed again leaves the restore list.
   */
  public void save(RestoreApp app) {
    ContentValues values = new ContentValues();
    values.put("packageName", app.packageName);
    values.put("appName", app.appName);
    values.put("versionName", app.versionName);
    values.put("iconUri", app.iconUri);
    values.put("installTime", app.installTime);
    values.put("uninstallTime", 0);
    // replace inserts or overwrites the row with the same primary key, so saving a package twice
    // leaves one row.
    getWritableDatabase().replace("apps", null, values);
  }

  public void markUninstalled(String packageName, long uninstallTime) {
    ContentValues values = new ContentValues();
    values.put("uninstallTime", uninstallTime);
    // A package with no row updates nothing, so an app never recorded stays off the list.
    getWritableDatabase().update("apps", values, "packageName = ?", new String[]{packageName});
  }

  public ArrayList<RestoreApp> getAll() {
    ArrayList<RestoreApp> apps = new ArrayList<>();
    try (Cursor cursor = getReadableDatabase().query("apps", null, "uninstallTime > 0", null, null, null, "uninstallTime DESC")) {
      while (cursor.moveToNext()) {
        RestoreApp app = new RestoreApp();
        // Columns are read by position, which matches the CREATE TABLE order because the query
        // asks for all columns.
        app.packageName = cursor.getString(0);
        app.appName = cursor.getString(1);
        app.versionName = cursor.getString(2);
        app.iconUri = cursor.getString(3);
        app.installTime = cursor.getLong(4);
        app.uninstallTime = cursor.getLong(5);
        apps.add(app);
      }
    }
    return apps;
  }
}
