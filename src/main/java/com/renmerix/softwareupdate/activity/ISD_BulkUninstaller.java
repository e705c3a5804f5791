/*
 * Builds a checkable list of the installed apps that lack the system flag and, when the uninstall
 * button is pressed, starts one system uninstall request per checked row, or shows a toast if none
 * is checked. The list positions index the same apps list the adapter holds, so a checked position
 * maps straight to its package name.
 */
package com.renmerix.softwareupdate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renmerix.softwareupdate.R;

import java.util.List;

import unnamed.AppItem;
import unnamed.ToolbarActivity;

/**
 * Lists the installed apps that are not system apps, each with a check box, and asks the system to
 * uninstall the checked ones.
 */
public class ISD_BulkUninstaller extends ToolbarActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bulk_uninstaller);
    setupToolbar(R.id.toolbar, "Bulk Uninstaller");
    final List<AppItem> apps = AppItem.loadInstalled(getPackageManager());
    final ListView appList = findViewById(R.id.bulk_list);
    appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, apps));
    findViewById(R.id.bulk_uninstall).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Positions that were checked and then unchecked can stay in this array with a false
        // value, so each entry's value is tested, not just its key.
        SparseBooleanArray checked = appList.getCheckedItemPositions();
        boolean any = false;
        for (int i = 0; i < checked.size(); i++) {
          if (checked.valueAt(i)) {
            any = true;
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(checked.keyAt(i)).getPackageName())));
          }
        }
        if (!any) {
          Toast.makeText(ISD_BulkUninstaller.this, "No app selected", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
