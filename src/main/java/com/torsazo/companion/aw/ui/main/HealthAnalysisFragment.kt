/*
 * Runs a health card screen on top of AdsHealthFragment and keeps its Health Connect cards in step
 * with the SDK status and permissions. Statuses from the manager's availability flow are collected
 * in onViewCreated and stored in healthConnectStatus. handleHcStatus and onCardPrepared both read
 * that field: the first inserts or removes an intro card at position 1, and the second fills each
 * step card with a range. onResume asks the manager for a fresh availability check, reacts when
 * the hide-card setting changes, and swaps the ads area for an SOS intro view while that intro is
 * pending. A login tip overlay and an optional adaptive banner header complete the screen.
 */
package com.torsazo.companion.aw.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.torsazo.android.common.utils.Logger
import com.torsazo.assistant.account.AccountHomeActivity
import com.torsazo.companion.R as CompanionR
import com.torsazo.companion.at.R
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.health.AdsHealthFragment
import com.torsazo.companion.health.entity.VPAHealthCard
import com.torsazo.health.connect.HealthConnectManager
import app.health.cards.ListCardData
import app.health.cards.SingleObjectCardData
import cards.ValueRange
import prefs.ThemePreferences
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import account.AccountRegistry
import profile.ProfileSettings
import kotlinx.coroutines.launch

class HealthAnalysisFragment : AdsHealthFragment() {
  private var sosIntroView: View? = null
  private var checkLoginTips: FrameLayout? = null
  private var swipeRefreshLayout: SwipeRefreshLayout? = null
  /**
   * Holds the hide-card setting seen at the last resume. It starts false, so if the setting is
   * already true on the first resume, the intro card is removed.
   */
  private var lastHideHcCard = false
  /**
   * The manager takes the fragment's lifecycle scope, which outlives each view, and the lazy
   * keeps that instance afterwards. It must not be read before the fragment is attached, because
   * requireContext throws then.
   */
  private val healthConnectHolder = lazy { HealthConnectManager(requireContext(), lifecycleScope) }
  private val healthConnectManager: HealthConnectManager by healthConnectHolder

  /**
   * Stays SDK_UNAVAILABLE until the first status arrives from the flow, so onCardPrepared fills
   * cards with -1 until then.
   */
  private var healthConnectStatus: Int = HealthConnectClient.SDK_UNAVAILABLE

  /**
   * Works out the banner width in dp. It uses the ads layout width, or the screen width when the
   * layout has not been measured yet and reports 0. For example, 1080 px at density 2.75 gives 392
   * dp, because toInt truncates 392.7.
   */
  private fun createAdSize(): AdSize {
    val display = requireActivity().windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val density = outMetrics.density

    var adWidthPixels = viewBinding.adsLayout.width.toFloat()
    if (adWidthPixels == 0f) {
      adWidthPixels = outMetrics.widthPixels.toFloat()
    }

    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
  }

  /**
   * Inflates without attaching, so the caller adds the view itself. Keeping the view in
   * sosIntroView stops onResume from adding it a second time.
   */
  private fun createSosIntroView(): View {
    sosIntroView = LayoutInflater.from(requireActivity()).inflate(R.layout.sos_intro, viewBinding.adsLayout, false)
    sosIntroView!!.findViewById<View>(CompanionR.id.btn_cancel)!!.setOnClickListener(::onCancelSosClicked)
    sosIntroView!!.findViewById<View>(CompanionR.id.btn_ok)!!.setOnClickListener(::onSosOkClicked)

    return sosIntroView!!
  }

  /**
   * Opens the watch settings screen for the SOS target on the current watch id, then marks the
   * intro done so it is not shown again.
   */
  private fun onSosOkClicked(view: View) {
    val intent = Intent("com.torsazo.companion.action.WATCH_SETTINGS")
    intent.putExtra("extra.id", ProfileSettings.getWatchId())
    intent.putExtra("target.id", "com.torsazo.wear.sos")
    requireActivity().startActivity(intent)

    resetSosState()
  }

  /**
   * Cancelling does not dismiss the intro. It shows a dialog, and confirming that dialog also
   * resets the SOS state.
   */
  private fun onCancelSosClicked(view: View) {
    showSosIntroDialog()
  }

  /**
   * SDK_UNAVAILABLE leaves the cards as they are. A provider that needs an update always gets the
   * intro card. Any other status shows the intro only while some required permission is missing.
   */
  private suspend fun handleHcStatus() {
    Logger.info(TAG, "handleHcStatus: %s", healthConnectStatus)
    when (healthConnectStatus) {
      HealthConnectClient.SDK_UNAVAILABLE -> return
      HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
        insertHcIntroCard()
      }
      else -> {
        if (healthConnectManager.hasAllPermissions(HealthConnectManager.requiredPermissions)) {
          removeHcIntroCard()
        } else {
          insertHcIntroCard()
        }
      }
    }
  }

  /**
   * Only the first intro card is removed. Each Health Connect card is then prepared again at its
   * new index, which has shifted down by one if it came after the intro.
   */
  private fun removeHcIntroCard() {
    if (healthCards.isEmpty()) return
    for ((index, card) in healthCards.withIndex()) {
      if ("CARD_HEALTH_CONNECT_INTRO" == card.card) {
        healthCards.removeAt(index)
        adapter.notifyItemRemoved(index)
        break
      }
    }
    for ((index, card) in healthCards.withIndex()) {
      if ("CARD_HEALTH_CONNECT" == card.card) {
        onCardPrepared(card, index)
      }
    }
  }

  /**
   * Setting both flags stops onResume from showing the intro again. The base badge view, if there
   * is one, goes back into the ads area.
   */
  private fun resetSosState() {
    // Reset the sos state
    ProfileSettings.setSosIntroPending(false)
    ProfileSettings.setSosIntroDone(true)

    viewBinding.adsLayout.removeAllViews()

    // Copies the base property into a local value so the null check allows a smart cast.
    val badge = badge
    if (badge != null) {
      viewBinding.adsLayout.addView(badge)
    }
  }

  /**
   * Login is required when both the region id and the OEM id are null or empty, or when the
   * registry returns an empty account list. A null list does not count as requiring login.
   */
  private fun isLoginRequired(): Boolean {
    val currentRegionId = ThemePreferences.getRegionId()
    val currentOemId = ThemePreferences.getOemId()
    if (currentRegionId.isNullOrEmpty() && currentOemId.isNullOrEmpty()) {
      return true
    }
    return AccountRegistry.getInstance().getAccounts()?.isEmpty() == true
  }

  /**
   * Stops the refresh spinner only when login is required.
   */
  private fun onRefreshed() {
    if (swipeRefreshLayout?.isRefreshing == true && isLoginRequired()) {
      swipeRefreshLayout?.setRefreshing(false)
    }
    updateCheckLoginTips()
  }

  private fun onLoginClicked(view: View) {
    startLogin()
  }

  private fun showSosIntroDialog() {
    MaterialAlertDialogBuilder(requireActivity())
      .setPositiveButton(CompanionR.string.common_gotIt, ::onSosDialogConfirmed)
      .setMessage(R.string.sos_intro_setup_step)
      .setCancelable(true)
      .show()
  }

  private fun onSosDialogConfirmed(dialog: DialogInterface?, which: Int) {
    resetSosState()
  }

  /**
   * Returns without change when there are no cards, when the user hid the card, or when an intro
   * card already exists. Otherwise the intro goes in at index 1, just below the first card.
   */
  private fun insertHcIntroCard() {
    if (healthCards.isEmpty()) return
    if (AppSettings.isHideHcCard()) {
      return
    }
    for (card in healthCards) {
      if ("CARD_HEALTH_CONNECT_INTRO" == card.card) return
    }
    val introCard = VPAHealthCard(2, "CARD_HEALTH_CONNECT_INTRO")
    introCard.setData(ListCardData(null, 2))
    healthCards.add(1, introCard)
    adapter.notifyItemInserted(1)
    // 刷新一下hc数据
    healthCards.forEachIndexed { index, card ->
      if ("CARD_HEALTH_CONNECT" == card.card) {
        onCardPrepared(card, index)
      }
    }
  }

  private fun startLogin() {
    val intent = Intent(context, AccountHomeActivity::class.java)
    intent.putExtra("key_type", "key_login")
    startActivity(intent)
  }

  /**
   * A cardIndex of -1 means the position is unknown. In that case only the first Health Connect
   * card is notified, and the return leaves the whole method.
   */
  private fun updateCardRange(card: VPAHealthCard, cardIndex: Int, data: ValueRange) {
    card.setData(SingleObjectCardData(data, card.span()))
    if (cardIndex > -1) {
      adapter.notifyItemChanged(cardIndex)
    } else {
      healthCards.forEachIndexed { index, c ->
        if ("CARD_HEALTH_CONNECT" == c.card) {
          adapter.notifyItemChanged(index)
          return
        }
      }
    }
  }

  /**
   * The coroutine is tied to the view lifecycle, so it is cancelled when the view is destroyed.
   * The range (-1, -1) marks a card as having no data. A two-element result is passed in reverse
   * order: [8000, 5000] becomes ValueRange(5000, 8000). Results of any other length leave the card
   * unchanged.
   */
  override fun onCardPrepared(card: VPAHealthCard, cardIndex: Int) {
    viewLifecycleOwner.lifecycleScope.launch {
      if (healthConnectStatus != HealthConnectClient.SDK_AVAILABLE ||
        !healthConnectManager.hasAllPermissions(HealthConnectManager.requiredPermissions)
      ) {
        updateCardRange(card, cardIndex, ValueRange(-1, -1))
        return@launch
      }

      val result = healthConnectManager.queryStepsForHomeCard()
      Logger.info(TAG, "processHealthConnect %s", result)
      if (result.isEmpty()) return@launch
      if (result.size == 2) {
        updateCardRange(card, cardIndex, ValueRange(result[1].toLong(), result[0].toLong()))
      }
    }
  }

  /**
   * Checks only the region id. Unlike isLoginRequired, it ignores the OEM id and the accounts.
   */
  fun updateCheckLoginTips() {
    val region = ThemePreferences.getRegionId()
    if (region.isNullOrEmpty()) {
      checkLoginTips?.visibility = View.VISIBLE
    } else {
      checkLoginTips?.visibility = View.GONE
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setRefreshCallback {
      Logger.debug(TAG, "[MainViewModel] Notify GTH to sync data")
    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  /**
   * Drops the view references because the fragment outlives its view.
   */
  override fun onDestroyView() {
    checkLoginTips?.visibility = View.GONE
    checkLoginTips = null
    swipeRefreshLayout = null
    sosIntroView = null
    super.onDestroyView()
  }

  /**
   * When login is required, tells the base class to skip its refresh on the next resume.
   */
  override fun onPause() {
    super.onPause()
    if (isLoginRequired()) {
      setShouldRefreshOnResume(false)
    }
  }

  override fun onResume() {
    super.onResume()
    // Posting defers onRefreshed until after the current main-thread work. Nothing runs when the
    // refresh layout is absent.
    swipeRefreshLayout?.post { onRefreshed() }
    onDataLoaded()

    // Acts only when the hide setting has changed since the last resume.
    if (lastHideHcCard != AppSettings.isHideHcCard()) {
      lastHideHcCard = AppSettings.isHideHcCard()
      if (lastHideHcCard) {
        removeHcIntroCard()
      } else {
        viewLifecycleOwner.lifecycleScope.launch {
          handleHcStatus()
        }
      }
    }

    // Shows the SOS intro only if this view does not already show it.
    if (sosIntroView == null && ProfileSettings.isSosIntroPending()) {
      viewBinding.adsLayout.removeAllViews()
      viewBinding.adsLayout.addView(createSosIntroView())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
    // The tip overlay is added only when the root is a FrameLayout and the layout has no tip view
    // of its own. A tip view found in the layout gets no click listener here.
    if (view is FrameLayout) {
      checkLoginTips = view.findViewById(R.id.check_login_tips)
      if (checkLoginTips == null) {
        checkLoginTips = layoutInflater.inflate(R.layout.view_check_login, view, false) as FrameLayout
        view.addView(checkLoginTips)
        checkLoginTips?.findViewById<Button>(CompanionR.id.login_btn)?.setOnClickListener(::onLoginClicked)
        updateCheckLoginTips()
      }
    }

    // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels the
    // collection when it stops.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Track the Health Connect SDK status and refresh the cards on each change
        healthConnectManager.availability.collect { status ->
          healthConnectStatus = status
          handleHcStatus()
        }
      }
    }

    viewBinding.rv.isNestedScrollingEnabled = false
  }

  override fun onDataLoaded() {
    Logger.debug(TAG, "checkHealthConnectPermission")
    healthConnectManager.checkAvailability()
  }

  /**
   * Returns no header when ads are disabled. The test device configuration is applied globally
   * through MobileAds before the ad loads.
   */
  override fun createHeaderView(): View? {
    if (!ProfileSettings.isAdEnabled()) {
      return null
    }
    // AdMob APIs
    val mAdView = AdView(requireActivity())
    mAdView.setAdSize(createAdSize())
    mAdView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER")

    val adRequest = AdRequest.Builder().build()
    val testDeviceIds = listOf("TEST_DEVICE_ID_PLACEHOLDER")
    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
    MobileAds.setRequestConfiguration(configuration)

    mAdView.loadAd(adRequest)

    return mAdView
  }

  companion object {
    private const val TAG = "HealthAnalysisFragment"
  }
}
