/*
 * Wraps a view tree that holds an auto-scrolling pager and its page indicator, and exposes both as
 * typed fields. inflate builds the tree from its layout resource and hands the root to bind. bind
 * looks up each child by resource id in a fixed order and creates the binding only when every one
 * is found. If a child is missing, the lookup stops and a NullPointerException names the resource
 * that was absent.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torsazo.android.common.ui.view.autoviewpager.AutoScrollViewPager;
import com.torsazo.android.common.ui.widget.DiscoveryPageIndicator;
import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view binding for a layout with an auto-scrolling pager and its page indicator.
 */
public final class AutoPagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollViewPager pager;

  @NonNull
  public final DiscoveryPageIndicator pageIndicator;

  private AutoPagerIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScrollViewPager pager, @NonNull DiscoveryPageIndicator pageIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens below by hand, which means parent must be non-null whenever attachToParent
    // is true.
    @NonNull View root = inflater.inflate(LayoutIds.auto_pager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPagerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup can break out of this labelled block past the return. id is set before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R2.banner_pager;
      AutoScrollViewPager pager = (AutoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R2.banner_indicator;
      DiscoveryPageIndicator pageIndicator = (DiscoveryPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AutoPagerIndicatorBinding((ConstraintLayout) rootView, pager, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
