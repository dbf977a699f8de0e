/*
 * Wraps a single TextView inside a NestedScrollView root, created either by inflating the
 * scroll_text layout or by binding an existing tree.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.settings.R;

public final class ScrollTextBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Filled from the subtitle_view id, so the layout must keep that id on its TextView.
   */
  public final TextView textView;

  private ScrollTextBinding(NestedScrollView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child there is no labelled block: the lookup is tested directly and the
   * exception is thrown in place, with the same message form as the other bindings. The root must
   * be a NestedScrollView for the cast below to succeed.
   */
  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    int id = R.id.subtitle_view;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ScrollTextBinding((NestedScrollView) rootView, textView);
  }
}
