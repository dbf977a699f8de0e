/*
 * Binds a scrolling options screen under a NestedScrollView root: two buttons, a title, a
 * subtitle, two checkable text options and a divider. inflate creates the tree from the
 * options_list layout and hands it to bind, and bind can also be used on a tree created elsewhere.
 * bind resolves the seven children in a fixed order. It either returns a binding whose fields are
 * all non-null or throws naming the first absent id.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.settings.R;

public final class OptionsListBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container, and the final cast in bind
   * needs that root type.
   */
  private final NestedScrollView rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final CheckedTextView firstOption;

  public final CheckedTextView secondOption;

  /**
   * Held as a plain View, so a view of any class that carries the divider id satisfies the lookup.
   */
  public final View divider;

  private OptionsListBinding(NestedScrollView rootView, MaterialButton firstButton,
      MaterialButton secondButton, TextView titleView, TextView subtitleView,
      CheckedTextView firstOption, CheckedTextView secondOption, View divider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.divider = divider;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root even when a parent is given;
    // the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.options_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.button_one;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button_two;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Shares the title_view id name with ActionCardBinding; each binding searches only below its
      // own root.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.options_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.first_option;
      CheckedTextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      CheckedTextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new OptionsListBinding((NestedScrollView) rootView, firstButton, secondButton,
          titleView, subtitleView, firstOption, secondOption, divider);
    }
    // The message ends with the package:type/entry name from getResourceName, for example
    // package:id/divider when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
