package com.calmelix.kapwing.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Can be used as helper method to read SharedPreferences
 */
public final class PreferenceUtils {

  /**
   * Get boolean value stored in shared preferences.
   *
   * @param context      Context
   * @param key          Key for the value you are trying to fetch boolean value of
   * @param defaultValue Default value to return in case something goes wrong
   * @return boolean value stored in shared preference. If we cannot get default
   * preferences, default value passed will be returned
   */
  public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
    // Reads the app's default preferences file, the one PreferenceManager-based settings screens
    // write.
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    if (preferences != null) {
      // Returns defaultValue when the key is absent. A non-boolean value stored under the key
      // throws ClassCastException.
      return preferences.getBoolean(key, defaultValue);
    } else {
      return defaultValue;
    }
  }

}
