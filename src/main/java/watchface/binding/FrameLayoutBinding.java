/*
 * Wraps a layout whose root is a FrameLayout and exposes that root again as a container field.
 * inflate creates the tree detached, attaches it on request and calls bind, which checks for null
 * and casts.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view binding for a <FrameLayout> root.
 */
public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout container;

  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent throws when attachToParent is
    // true.
    @NonNull View root = inflater.inflate(LayoutIds.frame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout root = (FrameLayout) rootView;
    return new FrameLayoutBinding(root, root);
  }
}
