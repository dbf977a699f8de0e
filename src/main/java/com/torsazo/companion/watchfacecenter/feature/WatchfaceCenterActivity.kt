/*
 * Hosts the watchface center's navigation graph and picks its start screen from the launching
 * intent's "page_type" extra. For the detail page it hands the selected item to the shared view
 * model before the graph is assigned. It then passes any node id to the view model and initializes
 * the view model with this activity. Only the set-confirm message path gets a toast. One analytics
 * event is logged per onCreate, with the event chosen by region.
 */
package com.torsazo.companion.watchfacecenter.feature

import analytics.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import app.notifications.ToastUtil
import com.torsazo.companion.aw.watchfacecenter.NavigationResources
import com.torsazo.companion.aw.watchfacecenter.R
import com.torsazo.companion.aw.watchfacecenter.StringResources
import com.torsazo.companion.aw.watchfacecenter.customnav.NoReplaceNavHostFragment
import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.aw.wear3.watchface.edit.EditWatchfaceViewModel
import com.torsazo.companion.base.settings.AppSettings
import viewbinding.viewBinding
import watchface.binding.ActivityWatchfaceCenterBinding

class WatchfaceCenterActivity : HiltWatchfaceCenterActivity() {

  private val binding by viewBinding(ActivityWatchfaceCenterBinding::inflate)

  private val viewModel: WatchfaceCenterViewModel by viewModels()

  private val editViewModel: EditWatchfaceViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // The cast is unchecked, so the layout must hold a NoReplaceNavHostFragment at R.id.content or
    // this throws.
    var fragment = supportFragmentManager.findFragmentById(R.id.content) as NoReplaceNavHostFragment
    fragment.navController.let { navController ->
      val graph = navController.navInflater.inflate(NavigationResources.graph)

      val pageType = intent.getStringExtra("page_type")
      // A missing or unknown page_type, null included, falls to the watchface center screen. For
      // example, "page_type_watchface_detail" starts at watchface_detail and carries the
      // serialized item.
      val (startDestinationId, watchfaceData) =
        when (pageType) {
          "page_type_watchface_manage" -> {
            Pair(R.id.watchface_manage, null)
          }
          "page_type_watchface_detail" -> {
            // The cast throws if the extra is absent or is not a WatchfaceListItem.
            val watchfaceDetail =
              intent.getSerializableExtra("currWatchfaceDetail")
                as WatchfaceListItem
            Pair(R.id.watchface_detail, watchfaceDetail)
          }
          else -> {
            Pair(R.id.watchface_center, null)
          }
        }

      // Only the detail case supplies an item, and it is stored before the graph is assigned
      // below.
      watchfaceData?.let { viewModel.setWatchface(it) }
      // The start destination is set on the graph before the graph is handed to the controller.
      graph.setStartDestination(startDestinationId)
      navController.graph = graph
      // The editor's Done leaves the editor as its back button does.
      editViewModel.finishRequest.observe(this) { navController.navigateUp() }
    }
    // The node id, when present, is set before initialize runs.
    intent.getStringExtra("extra_node_id")?.let { viewModel.setNodeId(it) }
    viewModel.initialize(this)
    // Every other path, download_watchface included, is observed but does nothing.
    viewModel.messages().observe(this) {
      when (it.path) {
        "/tic_watchface_market/set_confirm" -> ToastUtil.show(StringResources.watchface_set_confirm)
        "/tic_watchface_market/download_watchface" -> {}
        else -> {}
      }
    }
    // This runs on every onCreate, recreation included, so the event can repeat.
    if (AppSettings.isOversea()) {
      Analytics.logEvent("page_show", null, null, null)
    } else {
      Analytics.logEventWithValue(
        "watchface_init_show",
        "aw",
        0f,
        null,
        null
      )
    }
  }
}
