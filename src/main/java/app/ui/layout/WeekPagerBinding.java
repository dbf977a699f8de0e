/*
 * Holds typed references to the views of the week pager layout, whose root must be a LinearLayout.
 * inflate builds the layout from LayoutIds.weekPager and passes it to bind. bind resolves six
 * children by id in a fixed order and either builds the binding or throws for the first one that
 * is absent.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torsazo.health.companion.ui.DatePicker;
import com.torsazo.health.companion.ui.base.VpSwipeRefreshLayout;

import resources.IdResources;
import resources.LayoutIds;

public final class WeekPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final DatePicker datePicker;
  /**
   * IdResources.swipeRefreshLayout is also the id CalendarBinding looks up, so both layouts must
   * declare a view with that id.
   */
  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TextView textView;
  @NonNull
  public final ViewPager viewPager;
  /**
   * The constructor is private and called only from bind once each lookup has succeeded, so no
   * field can hold null.
   */
  private WeekPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull DatePicker datePicker,
      @NonNull VpSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.datePicker = datePicker;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not applied and the caller has to place the root.
   */
  @NonNull
  public static WeekPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it before the children
   * are checked.
   */
  @NonNull
  public static WeekPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.weekPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all six children are found. A wrong root type
   * therefore shows up as ClassCastException, not as a missing-view error.
   */
  @NonNull
  public static WeekPagerBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = IdResources.weekPagerImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.weekPagerRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = IdResources.weekPagerDatePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // This is the only lookup whose constant lacks the weekPager prefix.
      id = IdResources.swipeRefreshLayout;
      VpSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = IdResources.weekPagerTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdResources.weekPagerViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded.
      return new WeekPagerBinding((LinearLayout) rootView, imageView, relativeLayout, datePicker,
          swipeRefreshLayout, textView, viewPager);
    }
    // id still holds the lookup that failed, here resolved to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
