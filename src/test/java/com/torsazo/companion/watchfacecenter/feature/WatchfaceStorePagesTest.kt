/*
 * Builds the store pages as the class comment describes and checks what they show from a store
 * server holding two tabs and three faces. openHome injects the store into the activity's view
 * model, adds the navigation host and waits until the first tab's faces appear. The helpers read
 * the visible texts from the view tree, find the view holding a given text and read the current
 * navigation destination. The tests cover the home tab, search with tag suggestions, a face's
 * detail with its category's faces, and moving to a tag's list and back.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.torsazo.companion.aw.watchfacecenter.NavigationResources
import com.torsazo.companion.aw.watchfacecenter.R
import com.torsazo.companion.aw.watchfacecenter.customnav.NoReplaceNavHostFragment
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import watchfacecenter.WatchfaceCenterViewModelInjector
import watchfaceserver.WatchfaceServer
import watchfacestore.WatchfaceSourceModule
import watchfacestore.WatchfaceSourceProvider
import watchfacestore.WatchfaceStoreModule
import watchfacestore.WatchfaceStoreProvider

/**
 * The store pages of the watch-face center on the local store server. They are hosted as
 * WatchfaceCenterActivity hosts them (its navigation host, graph and shared view model with the
 * store from the app graph's providers): the activity itself can't start yet, as it follows the
 * watch's connection through the SDK's watch API, which is not created in this build.
 */
@RunWith(RobolectricTestRunner::class)
class WatchfaceStorePagesTest {
  private lateinit var server: WatchfaceServer

  @Before
  fun startServer() {
    // Runner and Marathon belong to tab 1, Sport, and Roman belongs to tab 2, Classic. The
    // tag_list values are what search suggests and what detail pages show.
    server = WatchfaceServer(0, JsonParser.parseString("""{
      "tabs":[{"id":1,"title":"Sport"},{"id":2,"title":"Classic"}],
      "banners":[{"imageUrl":"http://127.0.0.1:9/banner.png"}],
      "watchfaces":[
        {"id":11,"name_en":"Runner","second_category_id":1,"developer_name":"Face Lab","tag_list":["steps"]},
        {"id":12,"name_en":"Marathon","second_category_id":1,"developer_name":"Face Lab","description_en":"Distance rings","tag_list":["sport"]},
        {"id":21,"name_en":"Roman","second_category_id":2,"developer_name":"Old Time","tag_list":["analog"]}]}""").asJsonObject)
    // The server's URL is set as a system property before openHome builds the store. stopServer
    // clears it together with the server.
    System.setProperty("watchface.store.url", server.url)
  }

  @After
  fun stopServer() {
    server.stop()
    System.clearProperty("watchface.store.url")
  }

  private fun openHome(): FragmentActivity {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // The view model is scoped to the activity, so the host's pages share the one that carries the
    // injected store and node id.
    val viewModel = ViewModelProvider(activity)[WatchfaceCenterViewModel::class.java]
    WatchfaceCenterViewModelInjector.injectWatchfaceStore(viewModel, WatchfaceStoreProvider.provide(
      WatchfaceStoreModule(), WatchfaceSourceProvider.provide(WatchfaceSourceModule())))
    viewModel.setNodeId("watch1")
    val host = NoReplaceNavHostFragment()
    // commitNow attaches the host synchronously, so its navController exists when the graph is
    // set. Making it the primary navigation fragment lets destination find it and lets back
    // presses reach it.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    host.navController.graph = host.navController.navInflater.inflate(NavigationResources.graph)
    awaitText(activity, "Runner")
    return activity
  }

  /**
   * Subtrees that are not VISIBLE are skipped whole, so only what is on screen counts. EditText is
   * a TextView, so typed input is included too.
   */
  private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun screen(activity: FragmentActivity) = texts(activity.window.decorView)

  /**
   * Checks before each wait, for up to 100 rounds of 50 ms (about five seconds). On timeout it
   * returns, and the caller's assertion fails.
   */
  private fun awaitText(activity: FragmentActivity, text: String) {
    for (i in 0 until 100) {
      if (text in screen(activity)) return
      Thread.sleep(50)
      shadowOf(Looper.getMainLooper()).idle()
    }
  }

  private fun find(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
  }

  private fun destination(activity: FragmentActivity) =
    (activity.supportFragmentManager.primaryNavigationFragment as NoReplaceNavHostFragment).navController.currentDestination?.id

  /**
   * One idle runs only main-thread work, so results from the server still need awaitText.
   */
  private fun click(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun homeListsTheFirstTabsFacesUnderTheStoresTabs() {
    val screen = screen(openHome())

    assertTrue(screen.toString(), screen.containsAll(listOf("Sport", "Classic", "Runner", "Marathon")))
    // Roman is on the Classic tab, which is not selected.
    assertFalse(screen.contains("Roman"))
  }

  @Test
  fun searchFindsFacesByNameAndSuggestsTheStoresTagsWhenNothingIsFound() {
    val activity = openHome()
    click(find(activity.window.decorView, activity.getString(R.string.watchface_search))!!)
    val keyword = activity.requireViewById<EditText>(R.id.search_input)

    // The lower-case "rom" is expected to find Roman by its name.
    keyword.setText("rom")
    activity.requireViewById<View>(R.id.search_button).performClick()
    awaitText(activity, "Roman")
    assertTrue(screen(activity).contains("Roman"))

    // "pocket" matches no face, so the page shows the suggestion row with the tags of all three
    // faces instead.
    keyword.setText("pocket")
    activity.requireViewById<View>(R.id.search_button).performClick()
    awaitText(activity, "analog")
    assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.second_row).visibility)
    assertTrue(screen(activity).containsAll(listOf("steps", "sport", "analog")))
    assertFalse(screen(activity).contains("Roman"))

    // A suggested tag opens the faces of that tag.
    click(find(activity.window.decorView, "analog")!!)
    awaitText(activity, "Roman")
    assertEquals(R.id.tag_list, destination(activity))
    // The filter keeps only face names, so other texts on the page don't affect the comparison.
    assertEquals(listOf("Roman"), screen(activity).filter { it in listOf("Runner", "Marathon", "Roman") })
  }


  @Test
  fun aFaceOpensItsDetailWithTheFacesOfItsCategory() {
    val activity = openHome()
    // A card opens its face's detail from its picture.
    var card = find(activity.window.decorView, "Marathon")!!.parent as View
    // Walks up from the name's text to the nearest ancestor that holds image_two, the card's
    // picture.
    while (card.findViewById<View>(R.id.image_two) == null) card = card.parent as View
    click(card.requireViewById<View>(R.id.image_two))
    awaitText(activity, "Distance rings")
    awaitText(activity, "Runner") // the faces of its category come with a request of their own

    val screen = screen(activity)
    assertTrue(screen.toString(), screen.containsAll(listOf("Marathon", "Face Lab", "Distance rings", "sport", "Runner")))

    // Its tag opens the faces of that tag.
    click(find(activity.window.decorView, "sport")!!)
    // Waits for the "No more" text before reading the list. Runner shares Marathon's category but
    // not its sport tag.
    awaitText(activity, "No more")
    assertEquals(R.id.tag_list, destination(activity))
    assertEquals(listOf("Marathon"), screen(activity).filter { it in listOf("Runner", "Marathon", "Roman") })

    // Back on the detail, the faces of its category are listed again.
    activity.onBackPressedDispatcher.onBackPressed()
    awaitText(activity, "Runner")
    assertEquals(R.id.phone_watchface_detail_frg, destination(activity))
    assertTrue(screen(activity).containsAll(listOf("Distance rings", "Runner")))
  }
}
