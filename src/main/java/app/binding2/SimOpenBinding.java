/*
 * Binds a layout rooted at a ScrollView that has one required child, the continue Button, which
 * bind looks up and stores before returning the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class SimOpenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button simOpenContinue;

  private SimOpenBinding(@NonNull ScrollView rootView, @NonNull Button simOpenContinue) {
    this.rootView = rootView;
    this.simOpenContinue = simOpenContinue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimOpenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // With only one lookup, the break path always reports sim_open_continue.
    missingId: {
      id = R.id.sim_open_continue;
      Button simOpenContinue = ViewBindings.findChildViewById(rootView, id);
      if (simOpenContinue == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException even though the button was found.
      return new SimOpenBinding((ScrollView) rootView, simOpenContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
