/*
 * Binds a RelativeLayout-rooted view with two plain Buttons, open-now and open-tutorial. bind
 * resolves both by id and keeps them as final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class OpenTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button openNow;

  @NonNull
  public final Button openTutorial;

  /**
   * The constructor is private, so bind is the only way to build an instance and every view it
   * receives has already been null-checked.
   */
  private OpenTutorialBinding(@NonNull RelativeLayout rootView, @NonNull Button openNow,
      @NonNull Button openTutorial) {
    this.rootView = rootView;
    this.openNow = openNow;
    this.openTutorial = openTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The same id name is bound as a MaterialButton in the open-now layout but as a plain Button
      // here. Each binding searches only below its own root.
      id = R.id.open_now;
      Button openNow = ViewBindings.findChildViewById(rootView, id);
      if (openNow == null) {
        break missingId;
      }

      id = R.id.open_tutorial;
      Button openTutorial = ViewBindings.findChildViewById(rootView, id);
      if (openTutorial == null) {
        break missingId;
      }

      return new OpenTutorialBinding((RelativeLayout) rootView, openNow, openTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
