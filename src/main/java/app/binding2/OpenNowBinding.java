/*
 * Binds a LinearLayout-rooted prompt holding an open-now MaterialButton and a see-regions text
 * view, so callers can attach listeners without their own lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.R;

public final class OpenNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton openNow;

  @NonNull
  public final TextView seeRegions;

  private OpenNowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton openNow,
      @NonNull TextView seeRegions) {
    this.rootView = rootView;
    this.openNow = openNow;
    this.seeRegions = seeRegions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Both lookups must succeed before the binding is built. If open_now is absent, the
    // see_regions check never runs and the error names open_now.
    missingId: {
      id = R.id.open_now;
      MaterialButton openNow = ViewBindings.findChildViewById(rootView, id);
      if (openNow == null) {
        break missingId;
      }

      id = R.id.see_regions;
      TextView seeRegions = ViewBindings.findChildViewById(rootView, id);
      if (seeRegions == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after both children were found.
      return new OpenNowBinding((LinearLayout) rootView, openNow, seeRegions);
    }
    // getResourceName turns the integer id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
