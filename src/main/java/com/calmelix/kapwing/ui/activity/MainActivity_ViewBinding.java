/*
 * Binds four views of a MainActivity layout to its fields by resource id and nulls them again in
 * unbind, which may run only once.
 */
package com.calmelix.kapwing.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aalsiapps.video.R;

import im.ene.toro.widget.Container;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", Container.class);
    // The id is noInternet while the field is noInternetTextView. The quoted name used in the
    // error message follows the field, not the id.
    target.noInternetTextView = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'noInternetTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.settings = null;
    target.container = null;
    target.noInternetTextView = null;
  }
}
