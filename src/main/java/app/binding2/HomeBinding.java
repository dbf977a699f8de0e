/*
 * Binds the home screen layout rooted at a FrameLayout, collecting its ads container, medal text,
 * RecyclerView and SwipeRefreshLayout into final public fields. bind looks each child up by id in
 * order and either builds the binding or throws, so a returned HomeBinding never has a null view.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final TextView homeMedalView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private HomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adsLayout,
      @NonNull TextView homeMedalView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.homeMedalView = homeMedalView;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ads_layout;
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.home_medal_view;
      TextView homeMedalView = ViewBindings.findChildViewById(rootView, id);
      if (homeMedalView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout and fails with
      // ClassCastException otherwise.
      return new HomeBinding((FrameLayout) rootView, adsLayout, homeMedalView, rv,
          swipeRefreshLayout);
    }
    // Reached only after a break. For example, if rv is absent, id is R.id.rv and the message ends
    // with that id's full resource name in the form package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
