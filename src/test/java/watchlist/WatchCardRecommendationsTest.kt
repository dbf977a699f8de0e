/*
 * Drives the home screen with a signed-in account and one paired watch. It checks that the device
 * tab's watch card lists the face names the local account server returns, and that its TimeShow
 * button starts TimeShowBrowserActivity. The watch is unpaired and the paired list refreshed in a
 * finally block, so later tests begin with no paired watch.
 */
package watchlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.assistant.account.LocalAccountServer
import com.torsazo.companion.at.R
import com.torsazo.companion.aw.ui.main.HomeActivity
import com.torsazo.companion.aw.watchfacecenter.feature.timeshow.TimeShowBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** For a signed-in account, the watch card offers the faces the device server recommends, and TimeShow. */
@RunWith(RobolectricTestRunner::class)
class WatchCardRecommendationsTest {
  /**
   * The JSON maps one model name to two faces, the first with a price and the second without; the
   * card must show both names in list order.
   */
  @get:Rule
  val server = LocalAccountServer("{\"recommendations\":{\"TicWatch Pro 5\":[{\"faceName\":\"Runner\",\"price\":\"1.99\"},{\"faceName\":\"Classic\"}]}}")

  @Test
  fun theCardShowsTheRecommendedFacesAndOpensTimeShow() {
    server.signIn("alice")
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
      val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      activity.findViewById<View>(R.id.start_button)!!.performClick()
      shadowOf(Looper.getMainLooper()).idle()
      activity.findViewById<View>(R.id.navigation_device)!!.performClick()
      // Polls at most 200 times (about 4 s), idling the main looper and sleeping 20 ms each time
      // until the layout is visible. The assertion below fails if it never becomes visible.
      repeat(200) {
        if (activity.findViewById<View>(R.id.recommend_layout)?.visibility != View.VISIBLE) {
          shadowOf(Looper.getMainLooper()).idle()
          Thread.sleep(20)
        }
      }
      val recommendations = activity.findViewById<View>(R.id.recommend_layout)!!
      assertEquals(View.VISIBLE, recommendations.visibility)
      val names = listOf(R.id.layout_recommend_watch_face1, R.id.layout_recommend_watch_face2)
        .map { recommendations.findViewById<View>(it)!!.findViewById<TextView>(R.id.name_text)!!.text.toString() }
      assertEquals(listOf("Runner", "Classic"), names)
      activity.findViewById<View>(R.id.time_show_more_button)!!.performClick()
      assertEquals(TimeShowBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
      CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    }
  }
}
