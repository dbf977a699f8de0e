/*
 * Binds a search screen with a back button, a text input, a search button, two rows, a result
 * list, a chip group, two flex containers and a top bar. inflate creates the tree detached,
 * attaches it on request and calls bind. bind resolves ten children by id in a fixed order. It
 * returns a binding only when every child exists, and otherwise throws a NullPointerException
 * naming the first id that is not found.
 */
package watchface.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.aw.watchfacecenter.LayoutIds;
import com.torsazo.companion.aw.watchfacecenter.R2;
import com.torsazo.companion.aw.watchfacecenter.widget.WatchfaceCenterTopBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is set once by the private constructor, and only bind calls that constructor,
 * after all ten lookups have succeeded.
 */
public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat chipGroup;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final FlexboxLayout flexCategories;

  @NonNull
  public final WatchfaceCenterTopBar topBar;

  private SearchPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull EditText searchInput,
      @NonNull MaterialButton searchButton, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat chipGroup, @NonNull FlexboxLayout flexTags,
      @NonNull FlexboxLayout flexCategories, @NonNull WatchfaceCenterTopBar topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.recyclerView = recyclerView;
    this.chipGroup = chipGroup;
    this.flexTags = flexTags;
    this.flexCategories = flexCategories;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters here. A null parent is allowed only
    // while attachToParent is false.
    @NonNull View root = inflater.inflate(LayoutIds.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported when several children are
    // missing. For example, if both the input and the top bar are absent, the input's id is named,
    // because it is searched first.
    missingId: {
      id = R2.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R2.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R2.search_button;
      MaterialButton searchButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R2.first_row;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R2.second_row;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // The list is searched under its own search_recycler_view id, not under the id that other
      // bindings in this package use for their lists.
      id = R2.search_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R2.chip_group;
      LinearLayoutCompat chipGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R2.flex_tags;
      FlexboxLayout flexTags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexTags == null) {
        break missingId;
      }

      id = R2.flex_categories;
      FlexboxLayout flexCategories = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexCategories == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all ten children were found.
      id = R2.top_bar;
      WatchfaceCenterTopBar topBar = (WatchfaceCenterTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new SearchPanelBinding((ConstraintLayout) rootView, backButton, searchInput,
          searchButton, firstRow, secondRow, recyclerView, chipGroup, flexTags, flexCategories,
          topBar);
    }
    // This is reached only through a break, with id still holding the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
