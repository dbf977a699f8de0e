/*
 * Binds the spinner_recycler layout, a LinearLayoutCompat root with a Spinner and a RecyclerView,
 * to two typed fields. inflate creates the tree and may attach it to a parent, then bind finds
 * both children or throws with the missing id's resource name.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.settings.Ids;
import com.torsazo.companion.settings.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerRecyclerBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView remappersList;

  @NonNull
  public final Spinner scopeSpinner;

  /**
   * Called only from bind, after both lookups succeed.
   */
  private SpinnerRecyclerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView remappersList, @NonNull Spinner scopeSpinner) {
    this.rootView = rootView;
    this.remappersList = remappersList;
    this.scopeSpinner = scopeSpinner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params for that parent
    // type; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(ResourceLayouts.spinner_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRecyclerBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    // scope_spinner is checked before remappers_list, so when both are missing the message names
    // scope_spinner.
    missingId: {
      id = Ids.scope_spinner;
      Spinner scopeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (scopeSpinner == null) {
        break missingId;
      }

      id = Ids.remappers_list;
      RecyclerView remappersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (remappersList == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other class throws a ClassCastException
      // here, after both children were found.
      return new SpinnerRecyclerBinding((LinearLayoutCompat) rootView, remappersList, scopeSpinner);
    }
    // Reached only by a break, with id still naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
