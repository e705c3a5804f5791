package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * AppCompat activity that uses a Toolbar as its action bar. The up arrow acts as back.
 */
public class CompatActivity extends AppCompatActivity {

  public void setActionBarToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
  }

  public CompatActionBar getCompatActionBar() {
    return new CompatActionBar(getSupportActionBar());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static class CompatActionBar {

    private final ActionBar actionBar;

    CompatActionBar(ActionBar actionBar) {
      this.actionBar = actionBar;
    }

    public void setShowHomeAsUp(boolean showHomeAsUp) {
      actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
  }
}
