/*
 * Application subclass that installs MultiDex on the base context as soon as it is attached,
 * before onCreate runs.
 */
package com.renmerix.softwareupdate.activity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class ISD_MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(base);
	}
}
