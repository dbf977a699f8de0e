/*
 * Binds the two_text_row layout, a LinearLayoutCompat root with two text views, to titleText and
 * secondaryText. inflate builds the tree and may attach it, and bind resolves both children or
 * throws with the resource name of the first one missing.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torsazo.companion.settings.Ids;
import com.torsazo.companion.settings.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this; secondaryText comes before titleText here, the reverse of the order bind
   * searches in.
   */
  private TwoTextRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView secondaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-specific layout params.
    // Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.two_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextRowBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // title_text is checked before secondary_text, so with both missing the message names
      // title_text.
      id = Ids.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.secondary_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both children are found, so a root of
      // the wrong class throws a ClassCastException here.
      return new TwoTextRowBinding((LinearLayoutCompat) rootView, secondaryText, titleText);
    }
    // Reached only through a break, with id set to the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
