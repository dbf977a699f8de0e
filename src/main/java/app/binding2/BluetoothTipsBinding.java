/*
 * Wraps an already-inflated layout whose root is a LinearLayout. bind looks up the bluetooth icon
 * and the screenshot tip text once and keeps them in final fields, so callers avoid repeated view
 * lookups. There is no inflate method here, so the caller must inflate the layout and pass its
 * root to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class BluetoothTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView screenshotTips;

  private BluetoothTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bluetoothIcon,
      @NonNull TextView screenshotTips, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.bluetoothIcon = bluetoothIcon;
    this.content = content;
    this.screenshotTips = screenshotTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block exits either by returning a binding or by break, so the code after it runs
    // only when a lookup failed and id still holds that child's id.
    missingId: {
      id = R.id.iv_bluetooth;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_tips;
      TextView screenshotTips = ViewBindings.findChildViewById(rootView, id);
      if (screenshotTips == null) {
        break missingId;
      }

      // The root view doubles as the content container.
      LinearLayout content = (LinearLayout) rootView;

      // The cast throws ClassCastException if the root is not a LinearLayout. The same object
      // becomes both rootView and content.
      return new BluetoothTipsBinding((LinearLayout) rootView, bluetoothIcon, screenshotTips,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
