/*
 * Inflates activity_watchface_center and wraps its root, which must be a FragmentContainerView.
 * Both inflate overloads end in bind, and the one-argument form inflates without a parent.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torsazo.companion.aw.watchfacecenter.R;

/** Binding of activity_watchface_center: the root is the navigation host's container. */
public final class ActivityWatchfaceCenterBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityWatchfaceCenterBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchfaceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchfaceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and the root is added afterwards, so bind
    // gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_watchface_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchfaceCenterBinding bind(@NonNull View rootView) {
    // A root of any other view type makes this cast throw ClassCastException.
    return new ActivityWatchfaceCenterBinding((FragmentContainerView) rootView);
  }
}
