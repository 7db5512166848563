package com.calmelix.kapwing.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aalsiapps.video.R;

/**
 * Helper class to reduce some boilerplate code.
 */
public class UiHelper{

  /**
   * Show toast message on the provided activity
   *
   * @param activity Activity to show the toast on, nothing is shown if null
   * @param message  Message to show
   */
  public static void showToast(Activity activity, String message) {
    // A null activity is ignored, so callers may pass one that has already gone away.
    if (activity != null) {
      View toastView = LayoutInflater.from(activity)
          .inflate(R.layout.view_toast, activity.findViewById(R.id.custom_toast_container));

      // The cast requires the inflated layout's returned view to be a TextView.
      TextView toastMessage = (TextView) toastView;
      toastMessage.setText(message);

      Toast toast = new Toast(activity);
      // Bottom of the screen, raised by a y offset of 200 pixels.
      toast.setGravity(Gravity.BOTTOM, 0, 200);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(toastView);
      toast.show();
    }
  }

  /**
   * Show the fragment in the provided container without custom animations.
   *
   * If Fragment being loaded is already present in container then it will not created again.
   */
  public static void showFragment(AppCompatActivity activity, Class<? extends Fragment> clazz,
                                  Bundle args, String tag, int containerId, boolean addToBackStack) {
    // 0 for both animations means no custom animation.
    showFragment(activity, clazz, args, tag, containerId, addToBackStack, 0, 0);
  }

  /**
   * Show the fragment in the provided container and add to back stack depending on the flag provided
   *
   * If Fragment being loaded is already present in container then it will not created again.
   */
  public static void showFragment(AppCompatActivity activity, Class<? extends Fragment> clazz,
                                  Bundle args, String tag, int containerId, boolean addToBackStack,
                                  int enterAnim, int exitAnim) {

    // Lets figure out if we already have this fragment in the activity
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    // The tag is the key for reuse. An existing fragment keeps its old arguments, and args are
    // applied only to a newly created one.
    Fragment fragment = fragmentManager.findFragmentByTag(tag);

    // We havent seen this before in the activity, lets create it now
    if (fragment == null) {
      // newInstance needs a public no-argument constructor on the fragment class.
      try {
        // Get a new instance of the fragment we were suppose to load
        fragment = clazz.newInstance();

        // Set the provided arguments on this fragment
        fragment.g(args);
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }

    // Start the transaction to show this fragment and initialize it
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Animations apply only to operations added after this call, so it must come before adding the
    // fragment.
    transaction.setCustomAnimations(enterAnim, exitAnim);
    transaction.a(containerId, fragment, tag);

    // If we have to add this to back stack, use the tag as name to it
    if (addToBackStack) {
      // The tag doubles as the back-stack entry name, so popBackStack(tag, ...) can target it.
      transaction.addToBackStack(tag);
    }

    // Commit the transaction
    transaction.d();
  }
}
