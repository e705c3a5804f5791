package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * AppCompat activity whose up arrow acts as back.
 */
public class CompatActivity extends AppCompatActivity {

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow arrives as android.R.id.home and behaves exactly like back.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
