/*
 * Binds a ConstraintLayout-rooted layout that holds a RecyclerView and a top bar. inflate creates
 * the view tree detached, adds it to the parent only when asked, and then calls bind. bind finds
 * the list and then the top bar by id. If either is absent, it throws a NullPointerException that
 * names the missing resource.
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
 * Typed view binding for a <ConstraintLayout> with RecyclerView and top bar.
 */
public final class ConstraintRecyclerTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  private ConstraintRecyclerTopBarBinding(@NonNull ConstraintLayout rootView,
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
  public static ConstraintRecyclerTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null only when attachToParent is false, because the addView call below
    // dereferences it.
    @NonNull View root = inflater.inflate(LayoutIds.constraint_recycler_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRecyclerTopBarBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the top bar. If both are missing, the error names the list's id.
    missingId: {
      id = R2.top_bar_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The top bar's id is assigned before the lookup, so a break from the following check
      // reports this id.
      id = R2.top_bar;
      WatchfaceCenterTopBar topBar = (WatchfaceCenterTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ConstraintRecyclerTopBarBinding((ConstraintLayout) rootView, recyclerView,
          topBar);
    }
    // This is reached only through a break. At that point id names the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
