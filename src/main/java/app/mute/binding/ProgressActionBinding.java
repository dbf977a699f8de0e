/*
 * Gives typed access to a status panel under a ConstraintLayout root, with two Material buttons,
 * an icon, a ProgressBar and two text views. Instances come only from bind, called either directly
 * or through inflate, which builds the progress_action layout first. bind checks the six children
 * in the order the fields are declared and throws with the first absent id, so no field of a
 * returned binding is null.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.settings.R;

public final class ProgressActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView iconView;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  private ProgressActionBinding(ConstraintLayout rootView, MaterialButton primaryButton,
      MaterialButton secondaryButton, ImageView iconView, ProgressBar progressBar,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which is what
    // bind needs. Attaching happens afterward through addView, and only when asked.
    View root = inflater.inflate(R.layout.progress_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // primaryButton comes from main_button and secondaryButton from action_button. Swapping
      // these ids in the layout would swap the fields without any error, since both are
      // MaterialButtons.
      id = R.id.main_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.status_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails this cast, after all the lookups
      // have already succeeded.
      return new ProgressActionBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          iconView, progressBar, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
