/*
 * Binds a LinearLayout-rooted choice view with a how-to-open text and two MaterialButtons for
 * opening offline and online. bind finds the three children in that order and either returns a
 * binding holding them or throws, naming the first child it could not find.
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

public final class OpenOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView howToOpen;

  @NonNull
  public final MaterialButton openOffline;

  @NonNull
  public final MaterialButton openOnline;

  private OpenOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView howToOpen,
      @NonNull MaterialButton openOffline, @NonNull MaterialButton openOnline) {
    this.rootView = rootView;
    this.howToOpen = howToOpen;
    this.openOffline = openOffline;
    this.openOnline = openOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Any one absence aborts the whole bind. A missing open_online is caught only after
    // how_to_open and open_offline were found.
    missingId: {
      id = R.id.how_to_open;
      TextView howToOpen = ViewBindings.findChildViewById(rootView, id);
      if (howToOpen == null) {
        break missingId;
      }

      id = R.id.open_offline;
      MaterialButton openOffline = ViewBindings.findChildViewById(rootView, id);
      if (openOffline == null) {
        break missingId;
      }

      id = R.id.open_online;
      MaterialButton openOnline = ViewBindings.findChildViewById(rootView, id);
      if (openOnline == null) {
        break missingId;
      }

      // Argument order matches the constructor: the text first, then the offline button, then the
      // online button.
      return new OpenOptionsBinding((LinearLayout) rootView, howToOpen, openOffline, openOnline);
    }
    // The message is built from the id left by the failed step; for example, a missing
    // open_offline yields a name ending in :id/open_offline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
