/*
 * Binds a ConstraintLayout root that holds an AppCompatSeekBar and a TextView for its value. bind
 * looks up the bar first and then the value text, and throws naming the first ID that cannot be
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.idsB.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView seekBarValue;

  private SeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView seekBarValue) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekBarValue = seekBarValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.seekBar;
      // The found view is assigned straight to AppCompatSeekBar, so a view with this ID of some
      // other type throws ClassCastException instead of the missing-view error.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // This is only reached once the seek bar exists, so a layout missing both views reports only
      // the seekBar ID.
      id = ViewIds.seekBarValue;
      TextView seekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new SeekBarBinding((ConstraintLayout) rootView, seekBar, seekBarValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
