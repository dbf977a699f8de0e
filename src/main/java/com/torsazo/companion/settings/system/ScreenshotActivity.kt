package com.torsazo.companion.settings.system

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.binding2.ScreenshotBinding
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.torsazo.companion.R
import com.torsazo.companion.base.m3.BaseActivity
import java.io.File

/**
 * The watch screenshot screen behind the SCREENSHOT action of the system settings: asks the
 * connected watch for a screenshot and shows it once the watch has sent it; with no watch
 * connected it shows the Bluetooth tips instead.
 */
class ScreenshotActivity : BaseActivity() {

    private lateinit var binding: ScreenshotBinding

    override fun getLayoutId(): Int = R.layout.activity_screenshot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.screenshot_title)
        binding = ScreenshotBinding.bind(contentView.getChildAt(0))
        val apiProvider = CompanionSdk.getApiProvider()
        val watch = apiProvider.getWatchApi().pairedWatches.currentValue?.getOrNull()
            ?.firstOrNull { it.isConnected().currentValue?.isConnected == true }
        binding.noDisconnectBinding.root.visibility = if (watch == null) View.VISIBLE else View.GONE
        binding.bluetoothLayout.visibility = if (watch == null) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (watch == null) View.GONE else View.VISIBLE
        if (watch == null) {
            binding.progressText.setText(R.string.screenshot_no_watch)
            return
        }
        val bugReportApi = apiProvider.getBugReportApi()
        // A screenshot received before this request is not the one asked for.
        val earlier = bugReportApi.lastReceivedScreenshot.currentValue
        binding.progressText.setText(R.string.screenshot_requesting)
        bugReportApi.requestScreenshot(watch.peerId).toLiveData().observe(this) { result ->
            if (!result.isSuccess()) binding.progressText.setText(R.string.screenshot_failed)
        }
        bugReportApi.lastReceivedScreenshot.toLiveData().observe(this) { file ->
            if (file != null && file != earlier) showScreenshot(file)
        }
    }

    private fun showScreenshot(file: File) {
        binding.progressBar.progress = 100
        binding.progressText.setText(R.string.screenshot_received)
        findViewById<ImageView>(R.id.screenshot_image)!!.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }
}
