/*
 * Sets up process-wide services at launch: installs MultiDex, keeps a static reference to itself,
 * enables Crashlytics through Fabric, then starts the Mobile Ads SDK with an app id read from
 * RemoteConfig.
 */
package com.calmelix.kapwing;

import io.fabric.sdk.android.Fabric;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.MobileAds;
import com.calmelix.kapwing.util.RemoteConfig;

public class MainApplication extends Application {

  /**
   * Stays null until onCreate assigns it, so getInstance returns null before then.
   */
  private static MainApplication instance;

  public static MainApplication getInstance() {
    return instance;
  }

  private void initCrashlytics() {
    CrashlyticsCore core = new CrashlyticsCore.Builder()
        // crash reporting stays enabled
        .disabled(false).build();

    Fabric.with(this,new Crashlytics.Builder().core(core).build());
  }


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    initCrashlytics();

    // Initialize the Admob SDK
    MobileAds.initialize(
        this,
        RemoteConfig.getInstance().getAdmobAppId());
  }
}
