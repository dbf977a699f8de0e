/*
 * Wraps the detail_scroll layout in an object whose fields give typed, non-null references to its
 * text views and dividers, so callers do not search for them by id. Both inflate overloads lead
 * into bind. bind looks up each required child under the root in a fixed order and then either
 * builds the binding or throws, naming the first id it could not find. The root must be a
 * NestedScrollView. Every field is final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.divider.MaterialDivider;
import com.torsazo.companion.settings.Ids;
import com.torsazo.companion.settings.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers get back exactly the root that was handed
   * to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final MaterialDivider firstTopDivider;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialDivider secondLineDivider;

  @NonNull
  public final TextView secondLineLabel;

  @NonNull
  public final TextView secondLineValue;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView sixthValue;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final MaterialDivider thirdLineDivider;

  /**
   * Bound to the view whose id is detail_title_text, not title_text, so the field name and the
   * layout id differ here.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all nineteen lookups have succeeded, so no argument is null. The
   * parameters follow the alphabetical field order, which is not the lookup order used in bind.
   */
  private DetailScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialDivider bottomDivider, @NonNull TextView fifthLabel,
      @NonNull TextView fifthValue, @NonNull TextView firstLabel,
      @NonNull MaterialDivider firstTopDivider, @NonNull TextView fourthLabel,
      @NonNull TextView fourthValue, @NonNull TextView headerText, @NonNull TextView headerValue,
      @NonNull TextView messageText, @NonNull MaterialDivider secondLineDivider,
      @NonNull TextView secondLineLabel, @NonNull TextView secondLineValue,
      @NonNull TextView sixthLabel, @NonNull TextView sixthValue, @NonNull TextView summaryText,
      @NonNull TextView thirdLabel, @NonNull MaterialDivider thirdLineDivider,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.fifthLabel = fifthLabel;
    this.fifthValue = fifthValue;
    this.firstLabel = firstLabel;
    this.firstTopDivider = firstTopDivider;
    this.fourthLabel = fourthLabel;
    this.fourthValue = fourthValue;
    this.headerText = headerText;
    this.headerValue = headerValue;
    this.messageText = messageText;
    this.secondLineDivider = secondLineDivider;
    this.secondLineLabel = secondLineLabel;
    this.secondLineValue = secondLineValue;
    this.sixthLabel = sixthLabel;
    this.sixthValue = sixthValue;
    this.summaryText = summaryText;
    this.thirdLabel = thirdLabel;
    this.thirdLineDivider = thirdLineDivider;
    this.titleText = titleText;
  }

  /**
   * Returns the NestedScrollView that bind received, typed narrowly so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and attaches the root
   * nowhere, so the caller must add getRoot to a container.
   */
  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent's type, while the attaching is left to the step below.
    View root = inflater.inflate(ResourceLayouts.detail_scroll, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required child is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Any child of the wrong class fails at its cast with a ClassCastException. A root that is not a
   * NestedScrollView fails the same way, but only at the constructor call, after every lookup has
   * passed.
   */
  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id set to the id that failed;
    // the only normal exit is the return inside it.
    missingId: {
      // Lookups run in this order, not in field order, so when several children are missing the
      // earliest one here is reported. For example, with both header_text and message_text absent,
      // the message names header_text.
      id = Ids.summary_text;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = Ids.header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = Ids.header_value;
      TextView headerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = Ids.first_top_divider;
      MaterialDivider firstTopDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (firstTopDivider == null) {
        break missingId;
      }

      id = Ids.first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Ids.second_line_divider;
      MaterialDivider secondLineDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (secondLineDivider == null) {
        break missingId;
      }

      id = Ids.second_line_label;
      TextView secondLineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLineLabel == null) {
        break missingId;
      }

      id = Ids.second_line_value;
      TextView secondLineValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLineValue == null) {
        break missingId;
      }

      id = Ids.third_label;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Ids.bottom_divider;
      MaterialDivider bottomDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = Ids.fourth_label;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = Ids.fourth_value;
      TextView fourthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = Ids.fifth_label;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = Ids.fifth_value;
      TextView fifthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = Ids.sixth_label;
      TextView sixthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = Ids.third_line_divider;
      MaterialDivider thirdLineDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (thirdLineDivider == null) {
        break missingId;
      }

      // This lookup fills titleText, although the id it searches for is detail_title_text.
      id = Ids.detail_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.sixth_value;
      TextView sixthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = Ids.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The found views are passed in the constructor's alphabetical order, which is why they
      // appear in a different sequence from the lookups above.
      return new DetailScrollBinding((NestedScrollView) rootView, bottomDivider, fifthLabel,
          fifthValue, firstLabel, firstTopDivider, fourthLabel, fourthValue, headerText, headerValue,
          messageText, secondLineDivider, secondLineLabel, secondLineValue, sixthLabel, sixthValue,
          summaryText, thirdLabel, thirdLineDivider, titleText);
    }
    // Reached only through a break. getResourceName turns the failed id into the
    // package:type/entry form, for example a name ending in id/summary_text when the first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, carrying the resource name, for a layout that
    // lacks any required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
