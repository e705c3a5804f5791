/*
 * Binds every annotated view field of ISD_SoftwareUpdateDetail from a root view and routes clicks
 * on four of them to the activity's handlers, and unbind undoes all of it. The constructor looks
 * each id up with Butter Knife's required-view helpers, which fail with the description text when
 * a view is missing or has another type. The four clickable views are kept in their own fields
 * because unbind needs them to remove the listeners after it nulls the target's fields.
 * Construction and unbind are paired: unbind may run once, and a second call throws.
 */
package com.renmerix.softwareupdate.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmerix.softwareupdate.R;

/**
 * Wires the annotated fields and click handlers of the detail screen. Clicks go through
 * DebouncingOnClickListener.
 */
public class ISD_SoftwareUpdateDetail_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private ISD_SoftwareUpdateDetail target;

  /**
   * Kept apart from the target's fields so that the listeners can still be removed in unbind.
   */
  private View openAppView;
  private View playStoreView;
  private View uninstallView;
  private View versionDetailsView;

  public ISD_SoftwareUpdateDetail_ViewBinding(final ISD_SoftwareUpdateDetail target, View source) {
    this.target = target;
    target.su_ivApp = Utils.findRequiredViewAsType(source, R.id.su_iv_app, "field 'su_ivApp'", ImageView.class);
    target.su_mListView = Utils.findRequiredViewAsType(source, R.id.su_mListView, "field 'su_mListView'", ListView.class);
    target.su_mProgress = Utils.findRequiredViewAsType(source, R.id.su_mProgress, "field 'su_mProgress'", ProgressBar.class);
    target.su_Permission = Utils.findRequiredViewAsType(source, R.id.su_Permission, "field 'su_Permission'", RelativeLayout.class);

    View view;
    // Found untyped first so the same view can be cast into the field and also given the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.su_open_app, "field 'su_open_app' and method 'openApp'");
    target.su_open_app = Utils.castView(view, R.id.su_open_app, "field 'su_open_app'", ImageView.class);
    openAppView = view;
    // Forwards each click with the clicked view; the debouncing base class suppresses rapid repeat
    // clicks before calling doClick.
    openAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.openApp(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.su_open_playstore, "field 'su_open_playstore' and method 'onPlayStoreClicked'");
    target.su_open_playstore = Utils.castView(view, R.id.su_open_playstore, "field 'su_open_playstore'", ImageView.class);
    playStoreView = view;
    playStoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onPlayStoreClicked(source);
      }
    });

    target.su_size = Utils.findRequiredViewAsType(source, R.id.su_size, "field 'su_size'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.su_uninstall, "field 'su_uninstall' and method 'uninstallApp'");
    target.su_uninstall = Utils.castView(view, R.id.su_uninstall, "field 'su_uninstall'", RelativeLayout.class);
    uninstallView = view;
    uninstallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.uninstallApp(source);
      }
    });

    view = Utils.findRequiredView(source, R.id.su_versionDetails, "field 'su_versionDetails' and method 'onVersionDetailClicked'");
    target.su_versionDetails = Utils.castView(view, R.id.su_versionDetails, "field 'su_versionDetails'", LinearLayout.class);
    versionDetailsView = view;
    versionDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onVersionDetailClicked(source);
      }
    });

    // The text views are bound by type only and get no listener.
    target.su_apk_size = Utils.findRequiredViewAsType(source, R.id.su_tv_apk_size, "field 'su_apk_size'", TextView.class);
    target.su_tv_appName = Utils.findRequiredViewAsType(source, R.id.su_tv_appName, "field 'su_tv_appName'", TextView.class);
    target.su_current_version = Utils.findRequiredViewAsType(source, R.id.su_tv_current_version, "field 'su_current_version'", TextView.class);
    target.su_tv_packageName = Utils.findRequiredViewAsType(source, R.id.su_tv_packageName, "field 'su_tv_packageName'", TextView.class);
    target.su_tv_store_version = Utils.findRequiredViewAsType(source, R.id.su_tv_store_version, "field 'su_tv_store_version'", TextView.class);
    target.su_tv_uninstall = Utils.findRequiredViewAsType(source, R.id.su_tv_uninstall, "field 'su_tv_uninstall'", TextView.class);
    target.su_tv_versionDetails = Utils.findRequiredViewAsType(source, R.id.su_tv_versionDetails, "field 'su_tv_versionDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target and clears the field first, throwing if it was already cleared, so a
    // second unbind fails at once instead of nulling the fields again.
    ISD_SoftwareUpdateDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.su_ivApp = null;
    target.su_mListView = null;
    target.su_mProgress = null;
    target.su_Permission = null;
    target.su_open_app = null;
    target.su_open_playstore = null;
    target.su_size = null;
    target.su_uninstall = null;
    target.su_versionDetails = null;
    target.su_apk_size = null;
    target.su_tv_appName = null;
    target.su_current_version = null;
    target.su_tv_packageName = null;
    target.su_tv_store_version = null;
    target.su_tv_uninstall = null;
    target.su_tv_versionDetails = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    openAppView.setOnClickListener(null);
    openAppView = null;
    playStoreView.setOnClickListener(null);
    playStoreView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;
    versionDetailsView.setOnClickListener(null);
    versionDetailsView = null;
  }
}
