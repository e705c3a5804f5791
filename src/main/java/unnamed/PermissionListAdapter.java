/*
 * Shows each permission string as one plain text row, in the order of the given list.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class PermissionListAdapter extends ArrayAdapter<String> {

  public PermissionListAdapter(Context context, List<String> permissions) {
    super(context, android.R.layout.simple_list_item_1, permissions);
  }
}
