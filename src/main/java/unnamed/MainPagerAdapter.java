package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Pages of the main screen: the info tab at 0 and the dashboard tab at 1.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

  /**
   * Filled by instantiateItem. A slot is null until its page has been created.
   */
  private final SupportFragment[] fragments = new SupportFragment[2];

  public MainPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public Fragment getItem(int position) {
    // Only called when the fragment manager has no fragment for the position. Any position except
    // 0 gives the dashboard.
    return position == 0 ? new InfoFragment() : new DashboardFragment();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A restored fragment manager hands back its own fragment.
    fragments[position] = (SupportFragment) super.instantiateItem(container, position);
    return fragments[position];
  }

  @Override
  public int getCount() {
    // The page count is the array length, 2.
    return fragments.length;
  }

  public SupportFragment getFragment(int position) {
    return fragments[position];
  }
}
