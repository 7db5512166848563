/*
 * Binds sixteen views of an ActionVideoActivity layout to the activity's fields and later clears
 * them. The constructor looks up each view by resource id inside the given source view and stores
 * it straight into the activity, so that layout must already be in place when it runs. unbind
 * undoes this only once: it nulls its own target reference first and then every bound field, and a
 * second call fails with IllegalStateException.
 */
package com.calmelix.kapwing.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aalsiapps.video.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaygoo.widget.RangeSeekBar;

public class ActionVideoActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. The constructor sets it and unbind nulls it, so
   * null here means the bindings are already cleared.
   */
  private ActionVideoActivity target;

  public ActionVideoActivity_ViewBinding(ActionVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required. Butter Knife throws an IllegalStateException naming the quoted
    // field if the id is absent from source or the view is not of the given class, so a layout
    // without any of these ids stops the binding at that line.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.chooseMusic = Utils.findRequiredViewAsType(source, R.id.chooseMusic, "field 'chooseMusic'", EditText.class);
    target.speedGroup = Utils.findRequiredViewAsType(source, R.id.speedGroup, "field 'speedGroup'", RadioGroup.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", AppCompatButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.overlayLayout = Utils.findRequiredViewAsType(source, R.id.overlayLayout, "field 'overlayLayout'", LinearLayout.class);
    target.mainFunctionLayout = Utils.findRequiredViewAsType(source, R.id.mainFunctionLayout, "field 'mainFunctionLayout'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    target.reverseAudioSwitch = Utils.findRequiredViewAsType(source, R.id.reverseAudioSwitch, "field 'reverseAudioSwitch'", Switch.class);
    target.changeAudioSpeedSwitch = Utils.findRequiredViewAsType(source, R.id.changeAudioSpeedSwitch, "field 'changeAudioSpeedSwitch'", Switch.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", AppCompatButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    target.adContainerTop = Utils.findRequiredViewAsType(source, R.id.adContainerTop, "field 'adContainerTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActionVideoActivity target = this.target;
    // This guards against a double unbind. The local copy is read before the field is cleared, so
    // the fields below can still be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on these views, and any code that touches them
    // after unbind sees null.
    target.playerView = null;
    target.backButton = null;
    target.rangeSeekBar = null;
    target.chooseMusic = null;
    target.speedGroup = null;
    target.actionButton = null;
    target.progressBar = null;
    target.overlayLayout = null;
    target.mainFunctionLayout = null;
    target.shareLayout = null;
    target.reverseAudioSwitch = null;
    target.changeAudioSpeedSwitch = null;
    target.shareButton = null;
    target.adContainer = null;
    target.detailTextView = null;
    target.adContainerTop = null;
  }
}
