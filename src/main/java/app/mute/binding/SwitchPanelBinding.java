/*
 * Binds a panel with two buttons, a title, a description and a Material switch under a
 * ConstraintLayout root. inflate creates the switch_panel layout and binds it, and bind can also
 * wrap a tree built elsewhere. Lookups run in declaration order, and a missing child ends the
 * search with an exception naming its id, so a returned binding never has a null field.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.torsazo.companion.settings.R;

public final class SwitchPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Button, so a MaterialButton or any other Button subclass in the layout
   * also fits.
   */
  public final Button firstButton;

  public final Button secondButton;

  public final TextView titleView;

  public final TextView descriptionView;

  public final MaterialSwitch switchView;

  private SwitchPanelBinding(ConstraintLayout rootView, Button firstButton, Button secondButton,
      TextView titleView, TextView descriptionView, MaterialSwitch switchView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.switchView = switchView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers with no container pass null and false; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      // MaterialSwitch extends SwitchCompat, not the platform Switch, so a plain Switch in the
      // layout fails this cast.
      MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      return new SwitchPanelBinding((ConstraintLayout) rootView, firstButton, secondButton,
          titleView, descriptionView, switchView);
    }
    // Example: if first_button and second_button exist but panel_title does not, description and
    // switch_view are never searched, and the message names panel_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
