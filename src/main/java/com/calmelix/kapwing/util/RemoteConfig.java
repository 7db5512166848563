package com.calmelix.kapwing.util;

import android.support.annotation.NonNull;
import android.util.Log;

import com.aalsiapps.video.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Lazily created singleton around FirebaseRemoteConfig. Getters return values from
 * R.xml.remote_config_defaults until fetched values are activated.
 */
public class RemoteConfig {
    private static RemoteConfig instance;
    private final String tag = getClass().getCanonicalName();
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Settings and defaults are applied in the constructor, so every getter sees defaults even
        // before any fetch.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                // developer mode stays disabled
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(settings);

        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }


    /**
     * This will get latest config values and cache them
     */
    public void fetchConfig() {
        // A cache expiration of 0 seconds makes every call go to the server instead of reusing
        // cached values. With developer mode off, the server may throttle frequent fetches.
        remoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.b()) {
                    remoteConfig.b();
                } else {
                    // On failure the getters keep returning the previous or default values.
                    Log.e(tag, "Fetch Config Task failed");
                }
            }
        });
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getFeedbackEmail() {
        return remoteConfig.getString("user_feedback_email");
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getAdmobAppId() {
        return remoteConfig.getString("admob_app_id");
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getAdmobBannerId() {
        return remoteConfig.getString("admob_banner_id");
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getAdmobFullscreenId() {
        return remoteConfig.getString("admob_fullscreen_id");
    }


    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getShareText() {
        return remoteConfig.getString("share_text");
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public boolean isFullscreenAdShown() {
        return remoteConfig.getBoolean("show_fullscreen_ad");
    }

    /**
     * Helper method to avoid using firebase code in Activities and Fragments
     */
    public String getYoutubePlaylist() {
        return remoteConfig.getString("youtube_playlist");
    }

    public String getPrivacyPolicyUrl() {
        return remoteConfig.getString("privacy_policy_url");
    }
}
