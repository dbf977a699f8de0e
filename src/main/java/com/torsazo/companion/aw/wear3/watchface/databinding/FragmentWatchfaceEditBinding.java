package com.torsazo.companion.aw.wear3.watchface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.companion.R;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;

/**
 * Binding of fragment_watchface_edit: the top bar, the tab bar (with the preview panel, the pages'
 * tabs and the done button) and the pages under a refresh spinner.
 */
public final class FragmentWatchfaceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  @NonNull
  public final TabBar tabBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 pager;

  private FragmentWatchfaceEditBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.topBar = rootView.findViewById(R.id.top_bar);
    this.tabBar = new TabBar(rootView.findViewById(R.id.tab_bar));
    this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    this.pager = rootView.findViewById(R.id.pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchfaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watchface_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentWatchfaceEditBinding((LinearLayout) root);
  }

  /** The included tab bar. */
  public static final class TabBar {
    @NonNull
    public final PreviewPanel previewPanel;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View actionButton;

    TabBar(@NonNull View root) {
      previewPanel = new PreviewPanel(root.findViewById(R.id.preview_panel));
      tabLayout = root.findViewById(R.id.tab_layout);
      actionButton = root.findViewById(R.id.action_button);
    }
  }

  /** The included preview panel: the face's preview, its name and the save button. */
  public static final class PreviewPanel {
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View saveButton;

    PreviewPanel(@NonNull View root) {
      previewImage = root.findViewById(R.id.preview_image);
      nameText = root.findViewById(R.id.name_text);
      saveButton = root.findViewById(R.id.save_button);
    }
  }
}
