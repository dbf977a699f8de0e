/*
 * Shows health cards in a two-column grid. Each time the activity-scoped view model publishes its
 * card map, the list is rebuilt and the adapter is told which positions changed. Refreshes are
 * requested on pull-to-refresh, on resume after a pause without a stop, on foreground, while
 * loading and on a card-update broadcast. A sync message goes to the watch on pull, on resume and
 * when the current node is connected. The refreshPending flag coordinates with refreshResult,
 * which is the only place it is cleared: while it is set, the spinner and toasts are left to that
 * observer.
 */
package com.torsazo.companion.health

import session.UserSession
import analytics.HealthAnalytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.health.cards.EmptyCardData
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.R
import app.binding2.HomeBinding
import com.torsazo.companion.health.entity.VPAHealthCard
import com.torsazo.companion.health.viewholder.data.CardData
import com.torsazo.companion.wear.WearNode
import com.torsazo.companion.wear.WearPairingPool
import com.torsazo.wear.msgproxy.MessageProxyClient
import viewbinding.viewBinding

/**
 * 广告配置的fragment
 */
open class AdsHealthFragment : BaseFragment(R.layout.fragment_health_home_ads), WearPairingPool.NodeStatusListener {
    protected val viewBinding: HomeBinding by viewBinding(HomeBinding::bind)
    /**
     * healthCards, itemDecoration and adapter must be set before onViewCreated, which
     * uses all three.
     */
    lateinit var healthCards: MutableList<VPAHealthCard>
    lateinit var itemDecoration: RecyclerView.ItemDecoration
    lateinit var adapter: AdsHealthAdapter
    /**
     * Runs before the view-model refresh on pull-to-refresh, foreground and loading, but not on
     * the resume or broadcast refreshes.
     */
    private var refreshCallback: (() -> Unit)? = null
    protected var refreshPending = false

    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Holds the previous healthCards while the list is rebuilt, so positions can be compared for
     * adapter notifications.
     */
    private val cardBuffer: MutableList<VPAHealthCard> = ArrayList()
    protected var badge: View? = null//勋章入口
    protected fun setRefreshCallback(callback: () -> Unit) {
        refreshCallback = callback
    }

    /**
     * onStart resets this flag and onPause sets it, so a value set here only survives if it is set
     * between those calls and onResume.
     */
    protected fun setShouldRefreshOnResume(should: Boolean) {
        shouldRefreshOnResume = should
    }

    /**
     * Hook called with index -1 for the CARD_HEALTH_CONNECT card, after its data is chosen and
     * before it is added to the list.
     */
    open fun onCardPrepared(card: VPAHealthCard, index: Int) {}

    protected fun getBadgeView(): View? {
        return badge
    }

    /**
     * A non-null header replaces everything in adsLayout; with null the layout is left as it is.
     */
    private fun setupRecyclerView(context: Context) {
        val headerView = createHeaderView()
        if (headerView != null) {
            viewBinding.adsLayout.removeAllViews()
            viewBinding.adsLayout.addView(headerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Pull-to-refresh runs the callback, then pings the watch, then asks the view model to
        // refresh.
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshCallback?.invoke()
            requestDataSync()
            mainViewModel.requestRefresh(true)
        }
        val recyclerView = viewBinding.rv
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(index: Int): Int {
                // The span lookup indexes healthCards by adapter position, so the list must match
                // the adapter. A card with spanCost 2 fills a row, and two cards of 1 share one.
                return healthCards[index].boxType ?: 0
            }
        }
        recyclerView.layoutManager = layoutManager
        viewBinding.rv.run {
            // With no animator, the change, remove and insert notifications below redraw in place
            // without animation.
            itemAnimator = null;
            addItemDecoration(itemDecoration)
            adapter = this@AdsHealthFragment.adapter
        }
        viewBinding.homeMedalView.setOnClickListener {
            context.startActivity(Intent(context, MedalCenterActivity::class.java))
            HealthAnalytics.report("badge")
        }
    }

    /**
     * Sends the watch a JSON command, as bytes over the message proxy, that launches an intent
     * with the DATA_SYNC action and path "sync".
     */
    private fun requestDataSync() {
        MessageProxyClient.getInstance().sendMessage(
            "/companion/launch_intent",
            ("{\"intent\":\"intent:#Intent;action=com.torsazo.health.action.DATA_SYNC;S.path=sync;end\"," +
                    "\"permission\":\"\",\"type\":2}").toByteArray())
    }

    /**
     * Only the node whose id equals curNodeId is checked. It syncs only if that node has a
     * non-empty name and is not Disconnected; with no match nothing is sent.
     */
    override fun onWearNodeStatusChanged(nodes: List<WearNode>, curNodeId: String) {
        for (node in nodes) {
            if (node.nodeId != curNodeId) {
                continue
            }
            val disconnected = node.connectionState == WearPairingPool.ConnectionState.Disconnected
            if (!TextUtils.isEmpty(node.nodeName) && !disconnected) {
                requestDataSync()
            }
            break
        }
    }

    private val cardUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A finished card update scrolls to the top and refreshes without the callback or a
            // watch sync. Account deletion logs out and then broadcasts LOGOUT locally.
            when (intent.action) {
                "com.torsazo.compainion.ACTION_UPDATE_CARD_FINISH" -> {
                    viewBinding.rv.scrollToPosition(0)
                    viewBinding.swipeRefreshLayout.isRefreshing = true
                    mainViewModel.requestRefresh(true)
                }
                "action.DELETE_ACCOUNT" -> {
                    UserSession.logout()
                    LocalBroadcastManager.getInstance(CommonUtils.getAppContext()).sendBroadcast(Intent("action.LOGOUT"))
                }
            }
        }
    }

    /**
     * Undoes the two registrations made at the end of onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cardUpdateReceiver)
        WearPairingPool.getInstance().removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        badge = viewBinding.homeMedalView

        setupRecyclerView(requireActivity())
        // Rebuild order: old intro cards first, then one card per map entry in iteration order,
        // then the manage-only card. For example, old [INTRO, CONNECT, A, MANAGE] with map
        // {CONNECT, A, B} becomes [INTRO, CONNECT, A, B, MANAGE].
        mainViewModel.cards.observe(viewLifecycleOwner) { cards: Map<String, CardData<*>> ->
            cardBuffer.clear()
            cardBuffer.addAll(healthCards)
            healthCards.clear()

            var connectData: CardData<*>? = null
            for (vpaHealthCard in cardBuffer) {
                if ("CARD_HEALTH_CONNECT_INTRO" == vpaHealthCard.card) {
                    healthCards.add(vpaHealthCard)
                } else if ("CARD_HEALTH_CONNECT" == vpaHealthCard.card) {
                    // Keeps the connect card's previous data, so an existing connect card is not
                    // replaced by fresh map data.
                    connectData = vpaHealthCard.data
                }
            }

            // If the map changes during iteration, the cards added so far are kept and the manage
            // card is still appended.
            try {
                for ((key, data) in cards) {
                    val card = VPAHealthCard()
                    card.card = key
                    card.boxType = data.spanCost
                    card.data = data
                    if ("CARD_HEALTH_CONNECT" == key) {
                        card.data = connectData ?: data
                        onCardPrepared(card, -1)
                    }
                    healthCards.add(card)
                }
            } catch (e: ConcurrentModificationException) {
                Logger.error(TAG, "Error happens when traversing LinkedHashMap: ${e.message}")
            }

            healthCards.add(VPAHealthCard(
                1,
                "CARD_MANAGE_ONLY_CLIENT").apply {
                data = EmptyCardData()
            })

            // Size changes get a full reset. Equal sizes are compared position by position,
            // case-sensitively: old [INTRO, A, MANAGE] vs new [INTRO, B, MANAGE] changes 0 and 2
            // with payloads and removes then reinserts 1.
            if (cardBuffer.size <= 0 || cardBuffer.size != healthCards.size) {
                adapter.notifyDataSetChanged()
            } else {
                for (i in healthCards.indices) {
                    if (cardBuffer[i].card.equals(healthCards[i].card, ignoreCase = false)) {
                        adapter.notifyItemChanged(i, healthCards[i].data)
                    } else {
                        adapter.notifyItemRemoved(i)
                        adapter.notifyItemInserted(i)
                    }
                }
            }

            // While a refresh is pending, the refreshResult observer stops the spinner instead.
            if (!refreshPending) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }

            onDataLoaded()
        }

        // Replaces every entry with the same card key and notifies with its data as payload; keys
        // not in the list are ignored.
        mainViewModel.cardUpdates.observe(viewLifecycleOwner) {
            for (j in healthCards.indices) {
                if (healthCards[j].card == it.card) {
                    healthCards[j] = it
                    adapter.notifyItemChanged(j, it.data)
                }
            }
        }
        // Refreshes only when the fragment is resumed and no refresh is pending.
        mainViewModel.isForeground.observe(viewLifecycleOwner) {
            if (it && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (refreshPending) return@observe
                Logger.error(TAG, "isForeground change ${lifecycle.currentState}")
                viewBinding.swipeRefreshLayout.isRefreshing = true
                refreshCallback?.invoke()
                mainViewModel.requestRefresh(true)
            }
        }
        // Runs even when a refresh is pending, so it can stop the spinner early.
        mainViewModel.refreshFailed.observe(viewLifecycleOwner) {
            if (it) {
                viewBinding.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(requireContext(), R.string.home_tab_refresh_failed, Toast.LENGTH_SHORT).show()
            }
        }
        mainViewModel.refreshSucceeded.observe(viewLifecycleOwner) {
            // Skipped while pending, so refreshResult's toast is not shown twice.
            if (it && !refreshPending) {
                Toast.makeText(requireContext(), R.string.home_tab_refresh_success, Toast.LENGTH_SHORT).show()
            }
        }
        mainViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it && !refreshPending) {
                viewBinding.swipeRefreshLayout.isRefreshing = true
                refreshCallback?.invoke()
                mainViewModel.requestRefresh(true)
            }
        }
        mainViewModel.refreshResult.observe(viewLifecycleOwner) {
            // Acts only on a pending refresh: it clears the flag, stops the spinner and shows
            // success or failure.
            if (refreshPending) {
                refreshPending = false
                viewBinding.swipeRefreshLayout.isRefreshing = false
                if (it) {
                    Toast.makeText(requireContext(), R.string.home_tab_refresh_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), R.string.home_tab_refresh_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }

        WearPairingPool.getInstance().addListener(this)

        val filter = IntentFilter()
        filter.addAction("com.torsazo.compainion.ACTION_UPDATE_CARD_FINISH")
        filter.addAction("action.DELETE_ACCOUNT")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(cardUpdateReceiver, filter)
    }

    /**
     * Becomes true only when the fragment is paused but not stopped, for example when it is partly
     * covered, since onStart clears it before onResume.
     */
    private var shouldRefreshOnResume = false

    override fun onPause() {
        super.onPause()
        shouldRefreshOnResume = true
    }

    override fun onResume() {
        super.onResume()
        // Rebinds these two card types in full, with no payload, on every resume.
        healthCards.forEachIndexed { index, card ->
            if (card.card == "CARD_MCU_ACTIVITY" || card.card == "CARD_TEMPERATION") {
                Logger.debug(TAG, "App Unit needs change: index is $index")
                adapter.notifyItemChanged(index)
            }
        }
        requestDataSync()
        Logger.info(TAG, "Should do refresh when resume? %b", shouldRefreshOnResume)
        if (shouldRefreshOnResume) {
            viewBinding.rv.scrollToPosition(0)
            viewBinding.swipeRefreshLayout.isRefreshing = true
            mainViewModel.requestRefresh(true)
        }
    }

    override fun onStart() {
        super.onStart()
        shouldRefreshOnResume = false
    }

    /**
     * Subclasses return a view to replace the adsLayout contents; the default leaves it alone.
     */
    open fun createHeaderView(): View? {
        return null
    }

    /**
     * Called after every rebuild of healthCards from the card map.
     */
    open fun onDataLoaded() {}

    companion object {
        private const val TAG = "HealthFragment"
    }
}
