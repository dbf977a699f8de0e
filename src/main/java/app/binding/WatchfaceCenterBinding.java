/*
 * Binds the watch-face center screen: a ConstraintLayout holding a ViewPager2, a
 * SwipeRefreshLayout, an included tab bar and a custom top bar. inflate builds the tree,
 * optionally attaches it, and calls bind. bind resolves the views in a fixed order and binds the
 * tab bar through TabBarBinding.bind, so that nested binding checks its own children and its
 * header in turn. The first missing ID stops the process with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;

import app.res.idsB.LayoutIds;
import app.res.idsB.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WatchfaceCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the tab layout, icon and
   * header through tabBar.
   */
  @NonNull
  public final TabBarBinding tabBar;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  private WatchfaceCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TabBarBinding tabBar,
      @NonNull WatchfaceCenterTopBar topBar) {
    this.rootView = rootView;
    this.pager = pager;
    this.refreshLayout = refreshLayout;
    this.tabBar = tabBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchfaceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(LayoutIds.watchfaceCenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchfaceCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after the pager was found; if both are missing, the error names viewPager.
      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tabBar;
      View tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }
      // If the tab bar's own children are incomplete, TabBarBinding.bind throws with its own
      // missing ID before the top bar here is ever looked up.
      TabBarBinding tabBar = TabBarBinding.bind(tabBarView);

      id = ViewIds.topBar;
      // The found view is assigned directly to WatchfaceCenterTopBar, so a view with this ID of
      // another type throws ClassCastException.
      WatchfaceCenterTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new WatchfaceCenterBinding((ConstraintLayout) rootView, pager, refreshLayout, tabBar,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
