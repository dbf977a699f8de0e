/*
 * Holds typed references to the views of the calendar layout so callers can reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds the layout from
 * LayoutIds.calendar and then calls bind, or by passing an already inflated root straight to bind.
 * bind looks up each required child by id and hands them all to the private constructor, so every
 * public field is set once and is never null afterwards. The root must be a GestureLinearlayout,
 * and it is exposed both through getRoot and through the gestureLayout field.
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
import com.torsazo.health.companion.ui.ShowWeeksDatePicker;
import com.torsazo.health.companion.ui.base.VpSwipeRefreshLayout;
import com.torsazo.health.connect.step.view.GestureLinearlayout;

import resources.IdResources;
import resources.LayoutIds;

public final class CalendarBinding implements ViewBinding {
  /**
   * This is the same instance as gestureLayout; it stays private and is returned only through
   * getRoot.
   */
  @NonNull
  private final GestureLinearlayout rootView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView secondImageView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final ShowWeeksDatePicker showWeeksDatePicker;
  @NonNull
  public final DatePicker datePicker;
  @NonNull
  public final RelativeLayout secondRelativeLayout;
  @NonNull
  public final DatePicker secondDatePicker;
  @NonNull
  public final TextView secondTextView;
  /**
   * This field is not filled by a child lookup: bind casts the root view itself into it, so it is
   * the object getRoot returns.
   */
  @NonNull
  public final GestureLinearlayout gestureLayout;
  @NonNull
  public final TextView thirdTextView;
  /**
   * This view is found through the unprefixed IdResources.swipeRefreshLayout constant, which
   * WeekPagerBinding also uses for its own swipe layout.
   */
  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final LinearLayout secondLinearLayout;
  @NonNull
  public final ImageView thirdImageView;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final TextView fourthTextView;
  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument against null. Several parameters share a type, so the argument order in bind must
   * match this list; a swap would still compile but would bind the wrong views.
   */
  private CalendarBinding(@NonNull GestureLinearlayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull TextView textView,
      @NonNull ShowWeeksDatePicker showWeeksDatePicker, @NonNull DatePicker datePicker,
      @NonNull RelativeLayout secondRelativeLayout,
      @NonNull DatePicker secondDatePicker, @NonNull TextView secondTextView,
      @NonNull GestureLinearlayout gestureLayout,
      @NonNull TextView thirdTextView, @NonNull VpSwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull ImageView thirdImageView, @NonNull ViewPager viewPager,
      @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.textView = textView;
    this.showWeeksDatePicker = showWeeksDatePicker;
    this.datePicker = datePicker;
    this.secondRelativeLayout = secondRelativeLayout;
    this.secondDatePicker = secondDatePicker;
    this.secondTextView = secondTextView;
    this.gestureLayout = gestureLayout;
    this.thirdTextView = thirdTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdImageView = thirdImageView;
    this.viewPager = viewPager;
    this.fourthTextView = fourthTextView;
  }

  /**
   * This satisfies ViewBinding, and the narrowed return type saves callers a cast.
   */
  @Override
  @NonNull
  public GestureLinearlayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the root are not applied, and the caller must
   * add the returned root to a container itself.
   */
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root gets layout params
   * generated from it. The root is added afterwards only when attachToParent is true, and then
   * parent must be non-null because addView is called on it directly. Binding runs after the add,
   * so a missing child throws while the root is already inside the parent.
   */
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any View is accepted. If all ten children checked before the cast are found but the root is
   * not a GestureLinearlayout, a ClassCastException is thrown instead of the missing-view
   * exception.
   */
  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup. When a break leaves this block, id still holds the id
    // that failed, and the code after the block turns that id into a readable name.
    missingId: {
      id = IdResources.calendarLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = IdResources.calendarRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = IdResources.calendarImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.calendarSecondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = IdResources.calendarTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdResources.calendarShowWeeksDatePicker;
      ShowWeeksDatePicker showWeeksDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (showWeeksDatePicker == null) {
        break missingId;
      }

      id = IdResources.calendarDatePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = IdResources.calendarSecondRelativeLayout;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = IdResources.calendarSecondDatePicker;
      DatePicker secondDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (secondDatePicker == null) {
        break missingId;
      }

      id = IdResources.calendarSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root of the wrong type that contains the
      // first ten children fails here, before the thirdTextView lookup runs.
      GestureLinearlayout gestureLayout = (GestureLinearlayout) rootView;

      id = IdResources.calendarThirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = IdResources.swipeRefreshLayout;
      VpSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = IdResources.calendarSecondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = IdResources.calendarThirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = IdResources.calendarViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = IdResources.calendarFourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // This line is reached only when every lookup has succeeded. The root ends up in two fields,
      // as rootView and as gestureLayout.
      return new CalendarBinding((GestureLinearlayout) rootView, linearLayout, relativeLayout,
          imageView, secondImageView, textView, showWeeksDatePicker, datePicker,
          secondRelativeLayout, secondDatePicker, secondTextView, gestureLayout, thirdTextView,
          swipeRefreshLayout, secondLinearLayout, thirdImageView, viewPager, fourthTextView);
    }
    // getResourceName gives the full package:type/entry form, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps the NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
