/*
 * Binds a ConstraintLayout-rooted layout that holds a swipe-to-refresh container, a RecyclerView
 * and a top bar. inflate creates the tree without attaching it, adds it to the parent on request,
 * and delegates to bind. bind finds the three children by id in a fixed order. If one is missing,
 * the search stops and a NullPointerException names that resource. Every field of a returned
 * binding therefore refers to a view in the given tree.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view binding for a layout with a swipe-refresh list and a top bar.
 */
public final class SwipeRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the refresh container found under the swipe_refresh id. It is a separate view from
   * the root, and from the list found next.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  private SwipeRefreshRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull WatchfaceCenterTopBar topBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so when attachToParent is true the parent must
    // not be null.
    @NonNull View root = inflater.inflate(LayoutIds.swipe_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in the order container, list, top bar. When several are missing, the
    // earliest one in that order is reported.
    missingId: {
      id = R2.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The list has its own id, swipe_recycler_view, different from the ids used by the other
      // list layouts in this package.
      id = R2.swipe_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R2.top_bar;
      WatchfaceCenterTopBar topBar = (WatchfaceCenterTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new SwipeRefreshRecyclerBinding((ConstraintLayout) rootView, swipeRefresh,
          recyclerView, topBar);
    }
    // Reached only by a break. id still holds the resource that was not found, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
