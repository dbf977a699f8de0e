/*
 * Holds typed references to the views of the step detail layout, whose root must be a
 * ConstraintLayout. inflate builds the layout from LayoutIds.stepDetail and passes it to bind.
 * bind looks up eleven required children by id and stops at the first one that is missing. When
 * all eleven are found, it calls the private constructor, so each field is filled once and is
 * never null.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.health.connect.step.view.StepDetailView;

import resources.IdResources;
import resources.LayoutIds;

public final class StepDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * This is a ConstraintLayout Group, which controls the visibility of the views it references. It
   * is still required here like any drawn child, so a layout without it fails to bind.
   */
  @NonNull
  public final Group group;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView secondImageView;
  @NonNull
  public final ImageView thirdImageView;
  @NonNull
  public final MaterialButton button;
  @NonNull
  public final StepDetailView stepDetailView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView secondTextView;
  @NonNull
  public final TextView thirdTextView;
  @NonNull
  public final TextView fourthTextView;
  @NonNull
  public final TextView fifthTextView;
  /**
   * The constructor is private, so bind is the only way to get an instance. The five TextView and
   * three ImageView parameters are positional, so reordering them here or in bind would bind the
   * wrong views without any compile error.
   */
  private StepDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView imageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull MaterialButton button,
      @NonNull StepDetailView stepDetailView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.group = group;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.button = button;
    this.stepDetailView = stepDetailView;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  /**
   * This satisfies ViewBinding with the return type narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its own layout params are not applied and the caller
   * must attach it.
   */
  @NonNull
  public static StepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. It receives the root through addView
   * when attachToParent is true, which requires a non-null parent, and that happens before bind
   * checks the children.
   */
  @NonNull
  public static StepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.stepDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only in the final constructor call. A root that is not a ConstraintLayout
   * therefore fails with ClassCastException only after all eleven children have been found.
   */
  @NonNull
  public static StepDetailBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The last id assigned before a break is the id that failed, and the code after this block
    // reports it.
    missingId: {
      id = IdResources.stepDetailGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = IdResources.stepDetailImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.stepDetailSecondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = IdResources.stepDetailThirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = IdResources.stepDetailButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.stepDetailView;
      StepDetailView stepDetailView = ViewBindings.findChildViewById(rootView, id);
      if (stepDetailView == null) {
        break missingId;
      }

      id = IdResources.stepDetailTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdResources.stepDetailSecondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = IdResources.stepDetailThirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = IdResources.stepDetailFourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = IdResources.stepDetailFifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // This line is reached only when none of the eleven lookups returned null.
      return new StepDetailBinding((ConstraintLayout) rootView, group, imageView, secondImageView,
          thirdImageView, button, stepDetailView, textView, secondTextView, thirdTextView,
          fourthTextView, fifthTextView);
    }
    // The numeric id is turned into its package:type/entry resource name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
