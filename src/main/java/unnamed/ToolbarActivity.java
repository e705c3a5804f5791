/*
 * Makes a toolbar from the content view the titled action bar with an up arrow; call after
 * setContentView.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

public class ToolbarActivity extends CompatActivity {

  public void setupToolbar(int toolbarId, String title) {
    Toolbar toolbar = findViewById(toolbarId);
    toolbar.setTitle(title);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
