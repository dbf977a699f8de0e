/*
 * Binds the two_text_item layout, a LinearLayoutCompat root holding two text views, to the fields
 * title and subtitle. inflate creates and optionally attaches the tree, then bind looks up both
 * children and throws naming the first missing id.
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

public final class TwoTextItemBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind; the parameter order is subtitle then title, the reverse of the lookup
   * order.
   */
  private TwoTextItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.two_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // title is looked up first, so if both text views are missing the error names title.
      id = Ids.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another class fails this cast after both lookups
      // succeed.
      return new TwoTextItemBinding((LinearLayoutCompat) rootView, subtitle, title);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
