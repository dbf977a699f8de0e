package com.torsazo.ticcare.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torsazo.qr.QRCodeReaderView

/** Scans a care code: the camera's QR reader fills the screen. */
class ScanCareCodeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(QRCodeReaderView(this))
    }
}
