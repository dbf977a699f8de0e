/*
 * Pairs one watch and publishes its data items: two watch faces, a favourite and the active face.
 * It announces the pairing with a broadcast, then opens WatchfaceCenterActivity through the intent
 * the watch card's shortcut sends. The tests read the list rows from the view tree and check the
 * favourite and active marks. They also check that the list comes back after leaving the face
 * editor by back or by its action button. The After method unpairs the watch and refreshes the
 * watch API after every test.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.internal.wear_companion.ActiveWatchFaceProto
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.FavoriteIdProto
import com.google.android.gms.internal.wear_companion.FavoriteIdsProto
import com.google.android.gms.internal.wear_companion.UpdatedWatchFaceDataItemPayload
import com.google.android.gms.internal.wear_companion.WatchFaceComponentProto
import com.google.android.gms.internal.wear_companion.WatchFaceFavoriteProto
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import com.google.protobuf.StringValue
import com.torsazo.companion.aw.watchfacecenter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch card's "Watch faces" shortcut: the watch's faces, with its favourite and active one. */
@RunWith(RobolectricTestRunner::class)
class DownloadedWatchfaceFrgTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Component name in package/class form. The favourite item and the current-face item both name
   * it, which ties Alpha to favourite id 7.
   */
  private val alpha = "com.example.faces/com.example.faces.Alpha"

  /**
   * Each face is a DataMap of display name, package and class name. It is published for watch1
   * under a path built from the package and the face's class, so Alpha and Beta become distinct
   * items.
   */
  private fun publishFace(name: String) {
    val map = DataMap()
    map.putString(UpdatedWatchFaceDataItemPayload.KEY_DISPLAY_NAME, name)
    map.putString(UpdatedWatchFaceDataItemPayload.KEY_PACKAGE_NAME, "com.example.faces")
    map.putString(UpdatedWatchFaceDataItemPayload.KEY_CLASS_NAME, "com.example.faces.$name")
    map.putInt(UpdatedWatchFaceDataItemPayload.KEY_PROMO_POSITION, -1)
    LinkWatches.publish("watch1", "/watch_face/com.example.faces/com.example.faces.$name/", map.toByteArray())
  }

  /**
   * Each round idles the main looper, checks the condition and sleeps 20 ms, for up to 150 rounds
   * (about three seconds). On timeout it just returns, and the next assertion reports the failure.
   */
  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 150) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }

  /**
   * A row is the parent of each name_text view. The depth-first walk returns rows in view-tree
   * order, which is what rows[0] and rows[1] rely on.
   */
  private fun rows(view: View): List<View> = when {
    view.id == R.id.name_text -> listOf(view.parent as View)
    view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun name(row: View) = row.findViewById<TextView>(R.id.name_text)!!.text.toString()

  @After
  fun unpair() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The watch card's "Watch faces" page for a watch with faces Alpha (favourite, active) and Beta. */
  private fun openTheWatchsFaces(): WatchfaceCenterActivity {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    publishFace("Alpha")
    publishFace("Beta")
    // Favourite 7 points to Alpha with an instance id, the order item lists only 7, and the
    // current face names Alpha with favourite 7. So Alpha is both favourite and active, while Beta
    // is neither.
    LinkWatches.publish("watch1", "/watch_face_favorites/7/", WatchFaceFavoriteProto.newBuilder()
      .setFavorite(FavoriteIdProto.newBuilder().setFavoriteId(7).build())
      .setComponentName(StringValue.of(alpha)).setInstanceId(StringValue.of("instance-7")).build().toByteArray())
    LinkWatches.publish("watch1", "/watch_face_favorites_order",
      FavoriteIdsProto.newBuilder().setFavoriteIdsList(listOf(7)).build().toByteArray())
    LinkWatches.publish("watch1", "/current_watch_face", ActiveWatchFaceProto.newBuilder()
      .setWatchFace(WatchFaceComponentProto.newBuilder().setComponentName(alpha).build())
      .setFavorites(FavoriteIdProto.newBuilder().setFavoriteId(7).build()).build().toByteArray())
    // setClass makes the broadcast explicit, so it goes straight to that receiver. The wait below
    // stops once the watch API knows watch1.
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    idleUntil { CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1") != null }

    // As the watch card's shortcut sends it: the action, the watch and the page.
    val intent = Intent("com.torsazo.companion.aw.action.WATCHFACE_CENTER").setPackage(app.packageName)
      .putExtra("extra_node_id", "watch1").putExtra("page_type", "page_type_watchface_manage")
    // Resolving through the package manager checks that the manifest maps this action to
    // WatchfaceCenterActivity. The resolved class name is then set on the intent before the
    // activity is built.
    val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
    assertEquals(WatchfaceCenterActivity::class.java.name, target.name)
    val activity = Robolectric.buildActivity(WatchfaceCenterActivity::class.java, intent.setClassName(app, target.name)).setup().get()
    // Two rows means both published faces have arrived.
    idleUntil { rows(activity.window.decorView).size == 2 }
    return activity
  }

  @Test
  fun theWatchsFacesAreListedWithTheFavouriteAndTheActiveOne() {
    val activity = openTheWatchsFaces()

    val rows = rows(activity.window.decorView)
    assertEquals(listOf("Alpha", "Beta"), rows.map(::name))
    assertTrue(rows[0].findViewById<CheckBox>(R.id.favorite_check)!!.isChecked)
    assertFalse(rows[1].findViewById<CheckBox>(R.id.favorite_check)!!.isChecked)
    // The active face can't be set again; the other one can.
    assertFalse(rows[0].findViewById<View>(R.id.active_button)!!.isEnabled)
    assertTrue(rows[1].findViewById<View>(R.id.active_button)!!.isEnabled)
  }

  @Test
  fun theListIsShownAgainBackFromTheEditor() {
    val activity = openTheWatchsFaces()
    // The edit button of the first row, Alpha, opens the editor, and save_button exists only while
    // the editor shows.
    rows(activity.window.decorView)[0].findViewById<View>(R.id.edit_button)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(activity.findViewById<View>(R.id.save_button) != null)

    activity.onBackPressedDispatcher.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf("Alpha", "Beta"), rows(activity.window.decorView).map(::name))
  }

  @Test
  fun doneInTheEditorShowsTheWatchsFacesAgain() {
    val activity = openTheWatchsFaces()
    rows(activity.window.decorView)[0].findViewById<View>(R.id.edit_button)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()

    // action_button finishes editing. Afterwards save_button is gone and both rows are listed
    // again.
    activity.requireViewById<View>(R.id.action_button).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(null, activity.findViewById<View>(R.id.save_button))
    assertEquals(listOf("Alpha", "Beta"), rows(activity.window.decorView).map(::name))
  }
}
