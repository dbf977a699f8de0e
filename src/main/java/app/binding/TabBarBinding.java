/*
 * Binds a LinearLayout tab bar holding a TabLayout, an icon and an included header. bind finds
 * tabLayout, then the icon, then the header view, and wraps the header in its own
 * WatchfaceButtonBinding so its children are reached through that object; the first missing ID is
 * named in the thrown message.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import app.res.idsB.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import watchface.binding.WatchfaceButtonBinding;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WatchfaceButtonBinding tabHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView icon;

  private TabBarBinding(@NonNull LinearLayout rootView,
      @NonNull WatchfaceButtonBinding tabHeader, @NonNull TabLayout tabLayout,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.tabLayout = tabLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order differs from the field and constructor order, so when several views are
      // missing the error names tabLayout first.
      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tabBarIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tabHeader;
      // The header is found as a plain View because it is the root of an included layout; only its
      // presence is checked here.
      View tabHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderView == null) {
        break missingId;
      }
      // Binding the header view hands its own children to the nested binding, so lookups there
      // search only that subtree.
      WatchfaceButtonBinding tabHeader = WatchfaceButtonBinding.bind(tabHeaderView);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TabBarBinding((LinearLayout) rootView, tabHeader, tabLayout, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
