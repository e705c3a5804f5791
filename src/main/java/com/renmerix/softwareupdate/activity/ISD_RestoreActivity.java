/*
 * Lists the apps recorded by RestoreAppStore, each row with its icon, name, version, install and
 * uninstall dates and a button that opens its store page. onCreate loads the records once into
 * restoreItems, and the inner adapter reads that list by index. When there are none, only the
 * empty-list message is shown and no banner ad is created. The shared interstitial is shown on
 * creation and on back press when it has loaded.
 */
package com.renmerix.softwareupdate.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renmerix.softwareupdate.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CompatActivity;
import unnamed.RestoreApp;
import unnamed.RestoreAppStore;

/**
 * Activity listing the apps that can be restored
 */
public class ISD_RestoreActivity extends CompatActivity {

  /**
   * List of all the restorable app information
   */
  private ArrayList<RestoreApp> restoreItems;
  private TextView noAppsText;
  private RestoreAppStore restoreManager;
  private RecyclerView appList;
  private AdView adView;

  /**
   * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale and
   * time zone; with "dd/MM/yyyy" the result is a two-digit day, two-digit month and four-digit
   * year separated by slashes.
   */
  public static String formatDate(long date, String dateFormat) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date);
    return simpleDateFormat.format(calendar.getTime());
  }

  /**
   * Opens the web details page for the package through whatever app handles ACTION_VIEW for that
   * URL.
   */
  public void openPlayStore(String packageName) {
    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    startActivity(marketIntent);
  }

  @Override
  public void onBackPressed() {
    if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
      ISD_SplashActivity.interstitialAd.show();
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.sleepingapp);
    if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
      ISD_SplashActivity.interstitialAd.show();
    }



    if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
      ISD_SplashActivity.interstitialAd.show();
    }
    // Initialize the toolbar for this app
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("Restore App");
    toolbar.setTitleTextColor(Color.WHITE);
    this.setSupportActionBar(toolbar);
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    // Get handles to all the views
    this.noAppsText = findViewById(R.id.noApps);

    // Records are read from getAll in one pass and are not reloaded while the activity lives.
    this.restoreManager = new RestoreAppStore(this);
    this.appList = this.findViewById(R.id.list);

    // Load the restorable app list
    this.restoreItems = restoreManager.getAll();

    // A null or empty result takes the else branch, so the adapter, which reads restoreItems
    // directly, is attached only when the list has entries.
    if (this.restoreItems != null && this.restoreItems.size() > 0) {
      this.appList.setVisibility(View.VISIBLE);
      this.appList.setLayoutManager(new LinearLayoutManager(this));
      this.appList.setAdapter(new RestoreAdapter());
      // The banner is created only on this branch, which is why onDestroy checks adView for null.
      LinearLayout fbbanner = findViewById(R.id.fbbanner_sleepingapp);
      adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
      fbbanner.addView(adView);
      adView.loadAd();

    } else {

      // Show the empty-list message

      this.noAppsText.setVisibility(View.VISIBLE);


    }
  }

  @Override
  public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Adapter for the list of uninstalled apps
   */

  class RestoreAdapter extends
          RecyclerView.Adapter {

    /**
     * Set to -1 and not otherwise used.
     */
    int selectedPosition = -1;

    /**
     * The adapter is raw-typed, so holders are cast to RestoreViewHolder; createRow is the only
     * source of holders, so the cast matches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
      bindRow((RestoreViewHolder) viewHolder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createRow(parent, viewType);
    }

    public RestoreViewHolder createRow(ViewGroup parent, int viewType) {
      // Inflated without a parent, so the inflater does not apply the layout params of the row's
      // root.
      return new RestoreViewHolder(getLayoutInflater().inflate(R.layout.restore, null));
    }

    public void bindRow(RestoreViewHolder holder, int index) {
      // The icon is loaded from the stored URI string; both times are epoch milliseconds shown
      // with the same day/month/year pattern.
      final RestoreApp item = restoreItems.get(index);
      // Display the icon and text information for this app / index
      holder.iconView.setImageURI(Uri.parse(item.iconUri));
      holder.titleView.setText(item.appName);
      holder.uninstallView.setText(ISD_RestoreActivity.formatDate(item.uninstallTime, "dd/MM/yyyy"));
      holder.versionView.setText(item.versionName);
      holder.installView.setText(ISD_RestoreActivity.formatDate(item.installTime, "dd/MM/yyyy"));

      // The listener captures this row's item, so each button opens the store page for its own
      // package even after rows are recycled and rebound.
      holder.goButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openPlayStore(item.packageName);
        }
      });
    }

    @Override
    public int getItemCount() {

      // Counts the same list that bindRow indexes into.
      return restoreItems.size();
    }

    /**
     * Holds the row's views, found once per inflated row so that binding does not search the view
     * tree again.
     */
    public class RestoreViewHolder extends RecyclerView.ViewHolder {

      private ImageView iconView;
      private TextView titleView;
      private TextView versionView;
      private TextView uninstallView;
      private TextView installView;
      private LinearLayout goButton;

      public RestoreViewHolder(View row) {
        super(row);
        this.iconView = row.findViewById(R.id.su_img_icon);
        this.titleView = row.findViewById(R.id.su_txt_title);
        this.uninstallView = row.findViewById(R.id.su_txt_uninstall);
        this.installView = row.findViewById(R.id.su_txt_install);
        this.versionView = row.findViewById(R.id.su_txt_version);
        this.goButton = row.findViewById(R.id.btn_go);
      }
    }
  }
}
