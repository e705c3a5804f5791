/*
 * Hosts the two-page main screen: a ViewPager with an info page at index 0 and a dashboard page at
 * index 1, switched by a bottom navigation bar, two custom tab layouts or swipes. onCreate looks
 * up the tab views, starts the restore and uninstall services, and then calls initViewPager, whose
 * listeners need those views, before adding a banner ad. Page changes go through two listeners:
 * one restyles the custom tabs and the other moves the checked state on the bottom menu, so taps
 * on either control and swipes update both. The shared interstitial from ISD_SplashActivity is
 * shown on creation and on menu taps when it has loaded.
 */
package com.renmerix.softwareupdate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renmerix.softwareupdate.R;
import com.renmerix.softwareupdate.restore.ISD_RestoreService;
import com.renmerix.softwareupdate.restore.ISD_UninstallService;

import unnamed.CompatActivity;
import unnamed.InfoFragment;
import unnamed.MainPagerAdapter;
import unnamed.SupportFragment;

public class ISD_MainActivity extends CompatActivity {

  /**
   * Created in initViewPager; goToHomeTab treats a non-null value as a sign that the pager has
   * been set up.
   */
  private MainPagerAdapter pagerAdapter;
  private AdView adView;
  private ViewPager viewPager;
  /**
   * Bottom-menu item last checked by the page listener; it is null until the first page change,
   * when item 0 is unchecked instead.
   */
  private MenuItem selectedMenuItem;
  /**
   * Custom tab views, found in onCreate before initViewPager so that the page listener and the
   * click handlers can restyle them.
   */
  LinearLayout infoLayout, dashboardLayout;
  TextView infoText, dashboardText;
  ImageView infoIcon, dashboardIcon;

  private void initViewPager() {
    viewPager = findViewById(R.id.su_viewPager);
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Starts on the dashboard page; no listener has been added yet, so this call causes no
    // restyling and no menu update.
    viewPager.setCurrentItem(1);
    // Gives the selected page's tab the tab_background drawable with white text and icon, and
    // gives the other tab tab_background1 with belt_color; positions other than 0 and 1 change
    // nothing.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          infoLayout.setBackground(getResources().getDrawable(R.drawable.tab_background));
          dashboardLayout.setBackground(getResources().getDrawable(R.drawable.tab_background1));
          infoText.setTextColor(getResources().getColor(R.color.white));
          dashboardText.setTextColor(getResources().getColor(R.color.belt_color));
          infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.white));
          dashboardIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.belt_color));
        }
        if (position == 1) {
          dashboardLayout.setBackground(getResources().getDrawable(R.drawable.tab_background));
          infoLayout.setBackground(getResources().getDrawable(R.drawable.tab_background1));
          dashboardText.setTextColor(getResources().getColor(R.color.white));
          infoText.setTextColor(getResources().getColor(R.color.belt_color));
          dashboardIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.white));
          infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.belt_color));
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Reads the display size in pixels; the width picks the navigation bar margins below.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    Log.e("height", "" + height);
    Log.e("width", "" + width);
    final BottomNavigationView navigationView = findViewById(R.id.su_navigation);
    navigationView.setSelectedItemId(R.id.navigation_dashboard);
    navigationView.setOnNavigationItemSelectedListener(navigationListener);
    // Margins are set in raw pixels on the existing layout params; for example, a width of 1080
    // falls in the first range and gets 130 on each side, while a width of exactly 480 gets 58.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) navigationView.getLayoutParams();
    // Side margins of the bottom navigation depend on the screen width
    if (width > 720 && width <= 1080) {
      layoutParams.setMargins(130, 0, 130, 0);
    } else if (width > 540 && width <= 720) {
      layoutParams.setMargins(85, 0, 85, 0);
    } else if (width > 480 && width <= 540) {
      layoutParams.setMargins(65, 0, 65, 0);
    } else if (width == 480) {
      layoutParams.setMargins(58, 0, 58, 0);
    }
    // Needed so that the changed margins take effect.
    navigationView.requestLayout();
    // Unchecks the previous item and checks the menu item whose index equals the page position, so
    // menu order must match page order.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        MenuItem menuItem = selectedMenuItem != null ? selectedMenuItem : navigationView.getMenu().getItem(0);
        menuItem.setChecked(false);
        menuItem = navigationView.getMenu().getItem(position);
        menuItem.setChecked(true);
        selectedMenuItem = menuItem;
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Maps the two menu ids to pages 0 and 1, first showing the shared interstitial if it exists and
   * has loaded; true lets the bar mark the item as selected, and any other id returns false.
   */
  BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.navigation_home:
          if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
            ISD_SplashActivity.interstitialAd.show();
          }
          viewPager.setCurrentItem(0);
          return true;
        case R.id.navigation_dashboard:
          if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
            ISD_SplashActivity.interstitialAd.show();
          }
          viewPager.setCurrentItem(1);
          return true;
      }
      return false;
    }
  };

  /**
   * Switches to the info page, and does nothing if initViewPager has not yet created the adapter.
   */
  public void goToHomeTab() {
    if (pagerAdapter != null) {
      viewPager.setCurrentItem(0);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    if (ISD_SplashActivity.interstitialAd != null && ISD_SplashActivity.interstitialAd.isAdLoaded()) {
      ISD_SplashActivity.interstitialAd.show();
    }
    infoLayout = findViewById(R.id.infolinear);
    dashboardLayout = findViewById(R.id.dashboardlinear);
    infoText = findViewById(R.id.infotxt);
    dashboardText = findViewById(R.id.dashboardtxt);
    infoIcon = findViewById(R.id.infoicon);
    dashboardIcon = findViewById(R.id.dashboardicon);
    // Both services are started every time this activity is created.
    startService(new Intent(ISD_MainActivity.this, ISD_RestoreService.class));
    startService(new Intent(ISD_MainActivity.this, ISD_UninstallService.class));
    initViewPager();
    // The banner is 320 by 50 and its ad unit id comes from the fb_banner string resource.
    LinearLayout fbbanner = findViewById(R.id.fbbannermain);
    adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
    fbbanner.addView(adView);
    adView.loadAd();

    // The click handlers apply the listener's styling directly, so the tab changes even when the
    // tapped page is already current and no page-selected event fires.
    infoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        infoLayout.setBackground(getResources().getDrawable(R.drawable.tab_background));
        dashboardLayout.setBackground(getResources().getDrawable(R.drawable.tab_background1));
        infoText.setTextColor(getResources().getColor(R.color.white));
        dashboardText.setTextColor(getResources().getColor(R.color.belt_color));
        infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.white));
        dashboardIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.belt_color));
        viewPager.setCurrentItem(0);
      }
    });

    dashboardLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dashboardLayout.setBackground(getResources().getDrawable(R.drawable.tab_background));
        infoLayout.setBackground(getResources().getDrawable(R.drawable.tab_background1));
        dashboardText.setTextColor(getResources().getColor(R.color.white));
        infoText.setTextColor(getResources().getColor(R.color.belt_color));
        dashboardIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.white));
        infoIcon.setColorFilter(getApplicationContext().getResources().getColor(R.color.belt_color));
        viewPager.setCurrentItem(1);
      }
    });
  }

  @Override
  public void onDestroy() {
    adView.destroy();
    super.onDestroy();
  }

  /**
   * Forwards the result only when the info page is showing, casting that page's fragment to
   * InfoFragment; on the dashboard page only the superclass handles it.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    int currentTab = viewPager.getCurrentItem();

    SupportFragment fragment = pagerAdapter.getFragment(currentTab);
    if (currentTab == 0) {
      ((InfoFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
