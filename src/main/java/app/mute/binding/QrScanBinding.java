/*
 * Binds a QR scanning screen under a ConstraintLayout root: a title, a subtitle, a footer text, a
 * QRCodeReaderView and a ScanQrView. inflate builds the qr_scan layout and passes its root to
 * bind. bind finds each of the five children by id and stops with an exception at the first one
 * that is absent. The reader and scan view are only referenced here; the class calls none of their
 * methods.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.settings.esim.widget.ScanQrView;
import com.torsazo.companion.settings.R;
import com.torsazo.qr.QRCodeReaderView;

public final class QrScanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final QRCodeReaderView qrReaderView;

  public final ScanQrView scanView;

  public final TextView footerView;

  private QrScanBinding(ConstraintLayout rootView, TextView titleView, TextView subtitleView,
      QRCodeReaderView qrReaderView, ScanQrView scanView, TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.qrReaderView = qrReaderView;
    this.scanView = scanView;
    this.footerView = footerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent, its layout params are
   * applied, but attachment waits for addView.
   */
  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.scan_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.scan_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // These two lookups are typed to custom view classes. A layout that puts a different class
      // under qr_reader or scan_view therefore fails with ClassCastException rather than the
      // missing-view exception.
      id = R.id.qr_reader;
      QRCodeReaderView qrReaderView = ViewBindings.findChildViewById(rootView, id);
      if (qrReaderView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanQrView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.scan_footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed.
      return new QrScanBinding((ConstraintLayout) rootView, titleView, subtitleView, qrReaderView, scanView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
