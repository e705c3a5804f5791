/*
 * Fills the build facts as soon as the view exists and shows the telephony software version only
 * while the tab is visible and READ_PHONE_STATE is held, asking for the permission otherwise. Both
 * onViewCreated and visibility changes call showSoftwareVersion, so whichever comes last does the
 * work.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.renmerix.softwareupdate.R;

/**
 * Info tab: the phone's build facts and its software version, which needs READ_PHONE_STATE.
 */
public class InfoFragment extends SupportFragment {

  private static final int PHONE_STATE_REQUEST = 1;
  private TextView softwareVersionText;

  public InfoFragment() {
    super(R.layout.fragment_info);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView) view.findViewById(R.id.info_build)).setText("Manufacturer: " + Build.MANUFACTURER
            + "\nModel: " + Build.MODEL
            + "\nAndroid version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
            + "\nBuild: " + Build.ID);
    softwareVersionText = view.findViewById(R.id.info_software_version);
    showSoftwareVersion();
  }

  /**
   * The permission is asked while this tab is shown, because the main screen forwards the result
   * only from the info tab.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    showSoftwareVersion();
  }

  private void showSoftwareVersion() {
    // The pager can set the visibility hint before the view exists, so a null field means there is
    // nothing to fill yet.
    if (softwareVersionText == null || !getUserVisibleHint()) {
      return;
    }
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
      TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
      softwareVersionText.setText(telephonyManager.getDeviceSoftwareVersion());
    } else {
      // The request goes through the activity, so its result arrives at the activity first; while
      // the permission is missing, each time the tab becomes visible it asks again.
      ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_REQUEST);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array, as when the request is cancelled, counts as denied.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      showSoftwareVersion();
    } else {
      softwareVersionText.setText("Permission denied");
    }
  }
}
