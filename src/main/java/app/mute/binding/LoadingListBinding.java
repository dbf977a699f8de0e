/*
 * Binds the views of a list screen: a recycler list, a linear progress indicator, an empty_view
 * layout, an icon, a title, a subtitle and a linear container. bind looks up each child by id in
 * order, stops at the first one that is absent and throws with its resource name; otherwise it
 * builds the binding. The content field is not looked up, because it is the root view itself.
 */
package app.mute.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torsazo.companion.settings.R;

public final class LoadingListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  /**
   * Same object as the root view; bind assigns it from the cast root, not from a lookup.
   */
  public final ConstraintLayout content;

  public final LinearProgressIndicator progress;

  public final ConstraintLayout emptyView;

  public final ImageView icon;

  public final TextView title;

  public final LinearLayout container;

  public final TextView subtitle;

  private LoadingListBinding(ConstraintLayout rootView, RecyclerView list,
      ConstraintLayout content, LinearProgressIndicator progress, ConstraintLayout emptyView,
      ImageView icon, TextView title, LinearLayout container, TextView subtitle) {
    this.rootView = rootView;
    this.list = list;
    this.content = content;
    this.progress = progress;
    this.emptyView = emptyView;
    this.icon = icon;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast comes before the progress lookup, and only recycler_view is checked ahead of it.
      // So a root that is not a ConstraintLayout throws ClassCastException even when the later
      // children exist.
      ConstraintLayout contentId = (ConstraintLayout) rootView;

      id = R.id.progress_indicator;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new LoadingListBinding((ConstraintLayout) rootView, list, contentId, progress,
          emptyView, icon, title, container, subtitle);
    }
    // Example: if recycler_view and progress_indicator exist but empty_view does not, id still
    // holds R.id.empty_view here, and icon, title, container and subtitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
