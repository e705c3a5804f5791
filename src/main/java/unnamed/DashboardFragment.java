/*
 * Loads the installed non-system apps when the view is created and shows them by label; a tapped
 * row opens the detail screen with that AppItem as a Parcelable under "_intent_key", and the
 * restore button opens the restore list. The list is read once per view, so apps installed later
 * appear only after the view is rebuilt.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renmerix.softwareupdate.R;
import com.renmerix.softwareupdate.activity.ISD_RestoreActivity;
import com.renmerix.softwareupdate.activity.ISD_SoftwareUpdateDetail;

import java.util.List;

/**
 * Dashboard tab: the installed apps that are not system apps, each opening its detail screen.
 */
public class DashboardFragment extends SupportFragment {

  /**
   * The no-argument constructor lets the fragment manager recreate the tab.
   */
  public DashboardFragment() {
    super(R.layout.fragment_dashboard);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final List<AppItem> apps = AppItem.loadInstalled(getActivity().getPackageManager());
    ListView appList = view.findViewById(R.id.app_list);
    appList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, apps));
    appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        startActivity(new Intent(getActivity(), ISD_SoftwareUpdateDetail.class).putExtra("_intent_key", apps.get(position)));
      }
    });
    view.findViewById(R.id.restore_app).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        startActivity(new Intent(getActivity(), ISD_RestoreActivity.class));
      }
    });
  }
}
