// Stand-in for the vendor's camera QR code reader view (a camera device, not rebuilt): it shows an
// empty preview area and never reads a code, so no listener is called; codes reach the app through
// its other paths (e.g. a picked image).
package com.torsazo.qr;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    /** Receives each code the camera reads. */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, byte[] points, Camera.Parameters params);

        /** The camera could not be opened. */
        void onCameraError();

        /** A frame was read but held no code. */
        void onScanFailed();
    }

    private OnQRCodeReadListener listener;
    private boolean canScan;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setCanScan(boolean canScan) {
        this.canScan = canScan;
    }
}
