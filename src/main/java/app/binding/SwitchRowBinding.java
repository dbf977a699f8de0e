/*
 * Binds a LinearLayout row made of a divider, a MaterialSwitch and a title TextView. bind resolves
 * them in the order divider, switch, title, and on the first one missing throws a
 * NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.res.idsB.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the divider may be any widget and only its presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialSwitch switchButton;

  @NonNull
  public final TextView switchTitle;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull MaterialSwitch switchButton, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchButton = switchButton;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.switchButton;
      // A view with this ID that is not a MaterialSwitch throws ClassCastException here rather
      // than the missing-view error.
      MaterialSwitch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Reached only when the divider and switch were both found; if the title alone is missing,
      // id is switchTitle and the message names that.
      id = ViewIds.switchTitle;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SwitchRowBinding((LinearLayout) rootView, divider, switchButton, switchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
