/*
 * Wraps a layout whose root is a FragmentContainerView, with no other children looked up. Both
 * inflate overloads end in bind, which casts the root and stores it twice: once as the root and
 * once as the container field.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * This holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    @NonNull View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Callers that ignore the NonNull annotation get a NullPointerException with the message
    // "rootView" here, instead of a failure at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView root = (FragmentContainerView) rootView;
    // If the root is not a FragmentContainerView, the cast above throws ClassCastException.
    return new FragmentContainerBinding(root, root);
  }
}
