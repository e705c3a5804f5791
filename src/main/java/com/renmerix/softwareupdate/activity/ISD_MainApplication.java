package com.renmerix.softwareupdate.activity;

import android.content.Context;

import unnamed.BaseApplication;
import unnamed.MultiDexSupport;

/**
 * Application class that installs multidex support.
 */
public class ISD_MainApplication extends BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after the base context is attached and before onCreate.
		MultiDexSupport.install(base);
	}
}
