/*
 * Binds a ConstraintLayout-rooted layout with a RecyclerView and a top bar. inflate creates the
 * tree detached, adds it to the parent only when asked, and hands the root to bind. bind finds the
 * list and then the top bar. If either is missing, it throws a NullPointerException that names the
 * absent resource.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view binding for a layout with a RecyclerView and top bar.
 */
public final class RecyclerTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  private RecyclerTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull WatchfaceCenterTopBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it below.
    @NonNull View root = inflater.inflate(LayoutIds.recycler_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id set to the child that could not be
    // found.
    missingId: {
      id = R2.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The top bar is looked up only after the list has been found, so it is reported only when
      // the list is present.
      id = R2.top_bar;
      WatchfaceCenterTopBar topBar = (WatchfaceCenterTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new RecyclerTopBarBinding((ConstraintLayout) rootView, recyclerView, topBar);
    }
    // Reached only by a break. The message names the first missing view, for example the list's id
    // when neither view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
