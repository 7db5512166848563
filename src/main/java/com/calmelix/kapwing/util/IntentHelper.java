package com.calmelix.kapwing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.calmelix.kapwing.MainApplication;

import java.io.File;
import java.util.Arrays;

/**
 * Helper class to create intents for actions we need to perform multiple times, like: sharing a
 * file, opening a url or sending feedback.
 */
public class IntentHelper{

  /**
   * Return the first intent in the provided list that can be handled by some activity
   *
   * @param context Context to figure out which activity can handle the intent
   * @param intents List of intents to check
   * @return first intent that can be handled by some activity, null if none can be handled
   */
  @Nullable
  private static Intent firstResolvable(Activity context, Iterable<Intent> intents) {
    // The list's order is the order of preference; the first resolvable intent wins.
    for (Intent intent : intents) {
      if (isIntentResolvable(context, intent))
      {
        return intent;
      }
    }
    // Returned for an empty list too.
    return null;
  }

  /**
   * Build intent to share the file with an external application
   *
   * @param activity Activity used to build the intent
   * @param file     File to be shared
   * @return Intent to share the file
   */
  @NonNull
  private static Intent buildFileShareIntent(AppCompatActivity activity, File file) {
    // Content Uri
    Uri contentUri;
    // try to get the content uri for the file through our FileProvider
    try {
      // The authority must match a FileProvider declared in the manifest. getUriForFile throws
      // when the file is outside the provider's configured paths.
      contentUri = FileProvider.getUriForFile(activity, "com.aalsiapps.video.fileprovider", file);
    } catch (Exception ex) {
      // Fall back to a plain file uri
      contentUri = Uri.fromFile(file);
      ex.printStackTrace();
    }

    // Share intent
    return ShareCompat.IntentBuilder.from(activity)
            .a(contentUri)
            .a();
  }

  /**
   * Create intent to share the provided file with another application
   *
   * @param activity Activity used to build the intent
   * @param file     File to be shared
   * @param mimeType The mime type of the file
   * @param title    Title of the file to be shared (Optional)
   * @param subject  Subject of the share, currently not used
   * @param text     Text to be shared along with the file (Optional)
   * @return Intent to share file with some other application on the device
   */
  @NonNull
  public static Intent createFileIntent(AppCompatActivity activity, File file, String mimeType,
                                        String title, String subject, String text) {
    // setType comes after building, so the given mimeType replaces any type the builder set.
    Intent shareIntent = buildFileShareIntent(activity, file);
    // Enable and set all parameters on the intent
    shareIntent.setType(mimeType);
    // Null title or text leaves that extra off the intent.
    if (title != null) {
      shareIntent.putExtra(Intent.EXTRA_TITLE, title);
    }
    if (text != null) {
      shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    }
    return shareIntent;
  }

  /**
   * Create a new intent for viewing the url.
   */
  @NonNull
  private static Intent createViewIntent(String url) {
    // Uri.parse does not validate the url; a malformed string only fails when an activity is
    // started.
    return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  }


  /**
   * Share the configured share text with someone
   */
  public static void shareAppText(Activity activity) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");

    sendIntent.putExtra(
        Intent.EXTRA_TEXT,
        RemoteConfig.getInstance().getShareText());

    // startActivity throws ActivityNotFoundException when no app handles text/plain sends.
    activity.startActivity(sendIntent);
  }

  /**
   * Open the url in an external Activity
   */
  public static void openUrl(Activity activity, String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }


  /**
   * Send in user feedback
   */
  public static void sendFeedback(Context context) {
    // ACTION_SENDTO with a mailto: uri limits handlers to email apps.
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    String version = System.getProperty("os.version"); // OS version
    String release = Build.VERSION.INCREMENTAL; // Incremental build
    int sdkVersion = Build.VERSION.SDK_INT; // API Level
    String device = Build.DEVICE; // Device
    String model = Build.MODEL; // Model
    String product = Build.PRODUCT; // Product

    // The recipient comes from remote config, so it can change without a new build.
    intent.setData(Uri.parse("mailto:" + RemoteConfig.getInstance().getFeedbackEmail()));
    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Narukan Video");
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "Device Info:" + "\n" +
            " OS Version: " + version + "(" + release + ")" + "\n" +
            " OS API Level: " + sdkVersion + "\n" +
            " Device: " + device + "\n" +
            " Model (and Product): " + model + " (" + product + ")" + "\n" +
            " App Version: 0.3b 3" + "\n" +
            " ---------------------------------" + "\n" +
            " Dear Developer, ");

    // The chooser lets the user pick a mail app each time, even if a default is set.
    context.startActivity(Intent.createChooser(intent, "Send Feedback:"));
  }


  /**
   * Check if Network is available
   */
  public static boolean isNetworkAvailable() {
    // Depends on MainApplication.onCreate having run; before that getInstance returns null.
    Context context = MainApplication.getInstance();
    ConnectivityManager mgr = (ConnectivityManager) context.
        getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no default network. A connected network does
    // not prove the internet is reachable.
    NetworkInfo info = mgr.getActiveNetworkInfo();
    //noinspection RedundantIfStatement
    if (info != null && info.isConnected()) {
      return true;
    }
    return false;
  }


  /**
   * Check whether the provided intent can be handled on the device or not
   */
  private static boolean isIntentResolvable(@NonNull Activity activity, @NonNull Intent intent) {
    return activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
  }

  /**
   * Market Url for our app on google play
   */
  private static String marketUrl(String packageName) {
    return "market://details?id=" + packageName;
  }

  /**
   * Rate our app in the store
   */
  public static void rateApp(Activity activity) {
    // Message shown when the Play Store cannot be opened
    String message = "Unable to open the Play Store. Please search us on Play store and rate.";
    openPlayStore(activity, message);
  }


  /**
   * Open this application's play store page.
   *
   * @param act     The activity to use to show this external Activity
   * @param message The message that should be displayed incase open operation fails
   */
  private static void openPlayStore(Activity act, String message) {
    try {
      // First create an intent to open the project play store page in the Google Play store
      Intent intent = firstResolvable(act,
          Arrays.asList(
              createViewIntent(marketUrl("com.aalsiapps.video")),
              createViewIntent(webPlayStoreUrl("com.aalsiapps.video"))
          )
      );

      // See if you can find any activity to open the project play store page
      if (intent != null) {
        act.startActivity(intent);
      } else {
        // The toast appears only when neither link resolves.
        UiHelper.showToast(act, message);
      }
    } catch (Exception e) {
      // Failures to open the Play Store are ignored
    }
  }

  /**
   * Web Url for our app on google play
   */
  private static String webPlayStoreUrl(String packageName) {
    return "https://play.google.com/store/apps/details?id=" + packageName;
  }

}
