/*
 * Fragment that inflates the layout given to its constructor, unattached, for the fragment manager
 * to add; subclasses supply a no-argument constructor passing their layout.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportFragment extends Fragment {

  private final int layoutId;

  public SupportFragment(int layoutId) {
    this.layoutId = layoutId;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(layoutId, container, false);
  }
}
