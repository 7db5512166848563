/*
 * Shows the preferences from R.xml.settings and sends taps on four keyed entries to IntentHelper
 * actions. The privacy URL is read from RemoteConfig at tap time, so a newer fetched value is
 * used.
 */
package com.calmelix.kapwing.ui.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.util.IntentHelper;
import com.calmelix.kapwing.util.RemoteConfig;

/**
 * Settings screen. The NOTIFICATIONS_ENABLED switch writes the default preferences that
 * PreferenceUtils reads; the other entries hand on to IntentHelper.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Each key must exist in the XML; findPreference returns null for a missing key, and the
        // call on it then throws.
        for (String key : new String[]{"rate", "share", "feedback", "privacy"}) {
            findPreference(key).setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "rate":
                IntentHelper.rateApp(this);
                break;
            case "share":
                IntentHelper.shareAppText(this);
                break;
            case "feedback":
                IntentHelper.sendFeedback(this);
                break;
            case "privacy":
                IntentHelper.openUrl(this, RemoteConfig.getInstance().getPrivacyPolicyUrl());
                break;
        }
        // Returns true for all four entries, marking the click as handled.
        return true;
    }
}
