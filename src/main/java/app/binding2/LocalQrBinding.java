/*
 * Binds a scanning screen rooted at a RelativeLayout, holding a QRCodeReaderView along with a
 * window image and two text views. bind resolves the four children by id one after another and
 * stops at the first missing one. It then reports that child's resource name in a
 * NullPointerException instead of returning a partial binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;
import com.torsazo.qr.QRCodeReaderView;

public final class LocalQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView localQr;

  @NonNull
  public final ImageView qrWindow;

  @NonNull
  public final QRCodeReaderView qrdecoderview;

  @NonNull
  public final TextView tipAction;

  private LocalQrBinding(@NonNull RelativeLayout rootView, @NonNull TextView localQr,
      @NonNull ImageView qrWindow, @NonNull QRCodeReaderView qrdecoderview,
      @NonNull TextView tipAction) {
    this.rootView = rootView;
    this.localQr = localQr;
    this.qrWindow = qrWindow;
    this.qrdecoderview = qrdecoderview;
    this.tipAction = tipAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that failed. The
    // checks run in the order local_qr, qr_window, qrdecoderview, tip_action.
    missingId: {
      id = R.id.local_qr;
      TextView localQr = ViewBindings.findChildViewById(rootView, id);
      if (localQr == null) {
        break missingId;
      }

      id = R.id.qr_window;
      ImageView qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrdecoderview;
      // findChildViewById is generic, so the assignment fixes the result type as QRCodeReaderView.
      // A view with this id but of another class would fail with ClassCastException.
      QRCodeReaderView qrdecoderview = ViewBindings.findChildViewById(rootView, id);
      if (qrdecoderview == null) {
        break missingId;
      }

      id = R.id.tip_action;
      TextView tipAction = ViewBindings.findChildViewById(rootView, id);
      if (tipAction == null) {
        break missingId;
      }

      return new LocalQrBinding((RelativeLayout) rootView, localQr, qrWindow, qrdecoderview,
          tipAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
