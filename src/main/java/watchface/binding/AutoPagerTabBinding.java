/*
 * Binds a layout that puts an auto-scrolling banner pager and its indicator together with a
 * content area holding tabs, a search bar and a ViewPager2. inflate creates the tree without
 * attaching it, adds it to the parent only on request, and then calls bind. bind resolves six
 * children by id in a fixed order. The first one that is not found stops the search and throws a
 * NullPointerException carrying that id's resource name, so a binding is only ever built with
 * every field set.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torsazo.android.common.ui.view.autoviewpager.AutoScrollViewPager;
import com.torsazo.android.common.ui.widget.DiscoveryPageIndicator;
import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterSearchBar;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view binding for a layout with an auto-scrolling pager, tabs and a view pager.
 */
public final class AutoPagerTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollViewPager pager;

  @NonNull
  public final DiscoveryPageIndicator pageIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WatchfaceCenterTabLayout tabLayout;

  /**
   * Found under the top_bar id, which other bindings in this package map to a top-bar widget. In
   * this layout that id must point to a WatchfaceCenterSearchBar, or the cast in bind throws.
   */
  @NonNull
  public final WatchfaceCenterSearchBar searchBar;

  @NonNull
  public final ViewPager2 viewPager;

  private AutoPagerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScrollViewPager pager, @NonNull DiscoveryPageIndicator pageIndicator,
      @NonNull ConstraintLayout contentLayout, @NonNull WatchfaceCenterTabLayout tabLayout,
      @NonNull WatchfaceCenterSearchBar searchBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.searchBar = searchBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yourself gives the same result
    // as letting the inflater attach. It still needs a non-null parent whenever attachToParent is
    // true.
    @NonNull View root = inflater.inflate(LayoutIds.auto_pager_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPagerTabBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id about to be searched. A break therefore leaves the
    // missing child's id in place for the error message below the block.
    missingId: {
      id = R2.tab_banner_pager;
      AutoScrollViewPager pager = (AutoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R2.tab_banner_indicator;
      DiscoveryPageIndicator pageIndicator = (DiscoveryPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // This looks up the inner ConstraintLayout, not the root. The root itself is only cast, in
      // the constructor call at the end of the block.
      id = R2.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R2.tab_layout;
      WatchfaceCenterTabLayout tabLayout = (WatchfaceCenterTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R2.top_bar;
      WatchfaceCenterSearchBar searchBar = (WatchfaceCenterSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R2.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All six lookups succeeded by the time this line runs. Casting the root throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AutoPagerTabBinding((ConstraintLayout) rootView, pager, pageIndicator,
          contentLayout, tabLayout, searchBar, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry. The message then ends with that readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
