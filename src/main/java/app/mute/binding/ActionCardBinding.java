/*
 * Holds typed references to the views of an action card so callers can reach its two buttons,
 * title, subtitle, icon and guideline without repeated lookups. The static bind method is the only
 * way to build one. It searches a given root's descendants for each required child by id, casts
 * the root to ConstraintLayout and passes everything to the private constructor. A missing child
 * stops the search and raises an exception naming that id, so a returned binding has every field
 * set.
 */
package app.mute.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.settings.R;

public final class ActionCardBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot returns so the card can be placed in or read from a
   * hierarchy.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final TextView titleView;

  public final ImageView iconView;

  public final Guideline guideline;

  public final MaterialButton secondaryButton;

  public final TextView subtitleView;

  /**
   * Set by bind to the root view itself, so this is the same object that getRoot returns.
   */
  public final ConstraintLayout layout;

  private ActionCardBinding(ConstraintLayout rootView, MaterialButton primaryButton,
      TextView titleView, ImageView iconView, Guideline guideline, MaterialButton secondaryButton,
      TextView subtitleView, ConstraintLayout layout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.iconView = iconView;
    this.guideline = guideline;
    this.secondaryButton = secondaryButton;
    this.subtitleView = subtitleView;
    this.layout = layout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, and only the first missing id is reported because the block is
   * left at once. The root must be a ConstraintLayout or the casts below throw ClassCastException.
   * A child found with the right id but the wrong class also fails its typed assignment.
   */
  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ActionCardBinding((ConstraintLayout) rootView, primaryButton, titleView, iconView,
          guideline, secondaryButton, subtitleView, layout);
    }
    // Example: with primary_button present but title_view absent, id holds R.id.title_view here,
    // and the message ends with a name of the form package:id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
