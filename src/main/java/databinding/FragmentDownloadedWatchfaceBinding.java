/*
 * Wraps the downloaded-faces fragment layout. inflate builds it with the given parent's
 * LayoutParams, and the constructor looks up the top bar, refresh spinner and list by id so they
 * can be reached as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torsazo.companion.R;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;

/** Binding of fragment_downloaded_watchface: the top bar and the faces' list under a refresh spinner. */
public final class FragmentDownloadedWatchfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadedWatchfaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups are not checked; an id missing from the layout leaves its field null.
    this.topBar = rootView.findViewById(R.id.top_bar);
    this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedWatchfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which is added only
    // when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloaded_watchface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentDownloadedWatchfaceBinding((LinearLayout) root);
  }
}
