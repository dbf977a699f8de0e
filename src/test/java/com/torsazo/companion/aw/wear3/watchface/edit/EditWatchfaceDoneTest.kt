/*
 * Opens the watch-face editor for watch1 and calls requestFinish on its view model, as the tab
 * bar's Done would. It then idles the main looper and checks that the editor is finishing.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditWatchfaceDoneTest {
  @Test
  fun theEditorsDoneClosesTheEditor() {
    val intent = Intent("com.torsazo.companion.aw.EDIT_WATCHFACE").putExtra("extra_node_id", "watch1")
    val activity = Robolectric.buildActivity(EditWatchfaceActivity::class.java, intent).setup().get()

    // What the tab bar's Done asks for.
    ViewModelProvider(activity)[EditWatchfaceViewModel::class.java].requestFinish()
    ShadowLooper.idleMainLooper()

    assertTrue(activity.isFinishing)
  }
}
