/*
 * Shows the paired watches in a RecyclerView, keeps a tip header row above them in step with
 * network and battery-optimization state, and offers shortcuts to permission settings. The
 * fragment observes three WatchDetailViewModel streams. The paired-watch list goes to
 * WatchListAdapter.updateWatchList, then to refreshState and the dialogs. The message stream
 * launches a runtime permission request. The device stream supplies recommendation data, which is
 * cached as JSON in preferences and handed to the adapter. A local broadcast receiver, registered
 * in onCreateView and removed in onDestroyView, forces a full rebind, and onResume reloads the
 * devices.
 */
package watchlist

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.torsazo.android.common.utils.Logger
import com.torsazo.android.common.utils.PackageUtils
import com.torsazo.android.common.utils.PreferenceUtils
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.w3device.BatteryOptimizeUtil
import com.torsazo.w3device.device.WatchDetailViewModel

import analytics.Analytics
import app.base.BaseFragment2
import com.torsazo.android.common.utils.NetworkUtils
import permission.PermissionHelper
import res.R
import timeshow.TimeShowResponse
import com.google.android.libraries.wear.companion.watch.PairedWatch

class WatchListFragment : BaseFragment2() {
    companion object { 
        private const val TAG = "WatchListFragment"
        /**
         * Local broadcast action that makes the receiver rebind every row; the next two constants
         * are the preference file and key holding the cached recommendation JSON.
         */
        private const val ACTION_UPDATE_WEAR_INFO = "action.updateWearInfo"
        private const val SP_RECOMMEND_WATCHFACE = "RecommendTimeShowWatchface"
        private const val DATA_WATCHFACE = "watchface"

        /**
         * Shared by every instance of the fragment. refreshState schedules its delayed retry only
         * while this is false and sets it back to true, so each reset to false allows one retry.
         */
        private var firstLoad = true

        /**
         * Passing false re-arms the single one-second offline retry in refreshState.
         */
        fun setFirstLoadFlag(value: Boolean) {
            firstLoad = value
        }
    }
    /**
     * These three are assigned in onCreateView, and onResume and the receiver read the adapter, so
     * they rely on onCreateView having run first.
     */
    private lateinit var adapter: WatchListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: WatchDetailViewModel

    /**
     * Any action other than ACTION_UPDATE_WEAR_INFO is ignored; a match rebinds all rows,
     * including recommendations.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                (ACTION_UPDATE_WEAR_INFO == intent.action) -> {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    
    /**
     * The launcher is created at construction, because the Activity Result API must be registered
     * before the fragment starts; its result is a single granted flag.
     */
    private val permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    /**
     * Only a denial gives feedback; a grant needs no further step here.
     */
    private fun onPermissionResult(granted: Boolean) {
        when {
            !granted -> {
                Toast.makeText(requireContext(), R.string.permission_denied, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent through the same process's local
     * manager.
     */
    private fun registerActionReceiver() {
        val actionFilter = IntentFilter(ACTION_UPDATE_WEAR_INFO)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).apply {
            registerReceiver(bluetoothReceiver, actionFilter)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Cancel only closes it, and the positive
     * button opens this app's details page in system settings, where the permission can be granted
     * by hand.
     */
    private fun showBluetoothPermissionDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.bluetooth_permission_title)
            .setMessage(R.string.bluetooth_permission_message)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val localPackageUri = "package:${requireActivity().packageName}"
                val localSettingIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse(localPackageUri))
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(localSettingIntent)
            }.show()
    }

    /**
     * Matches registerActionReceiver; it runs on view destruction because the receiver works on
     * the view's adapter.
     */
    private fun unregisterActionReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).apply {
            unregisterReceiver(bluetoothReceiver)
        }
    }

    /** The app graph's view models (WatchDetailViewModel) come through the hosting Hilt fragment's factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireParentFragment().defaultViewModelProviderFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_watch_list, container, false)
        // ViewModelProvider(this) uses the overridden defaultViewModelProviderFactory, so the
        // parent fragment's factory builds the model, which is stored with this fragment; with no
        // parent fragment, requireParentFragment throws.
        viewModel = ViewModelProvider(this).get(WatchDetailViewModel::class.java)
        // Stable IDs from getItemId let RecyclerView match rows across full refreshes.
        adapter = WatchListAdapter(
            requireActivity() as? AppCompatActivity,
            viewModel,
            viewLifecycleOwner
        ).apply { setHasStableIds(true) }
        recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@WatchListFragment.adapter
            setItemViewCacheSize(10)
        }

        // peerList is null when the result holds no value or a Failure, and every later step
        // treats null like an empty list.
        viewModel.pairedWatches.observe(viewLifecycleOwner) { result ->
            val value = result.getOrNull()
            // A value of type result.Failure is treated the same as having no list at all.
            val peerList = (if (value is result.Failure) null else value) as List<PairedWatch>?
            if (!peerList.isNullOrEmpty() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (!(PermissionHelper.isGranted(requireActivity(), android.Manifest.permission.BLUETOOTH_CONNECT))) {
                    showBluetoothPermissionDialog()
                }
            }
            // The adapter gets the list before refreshState runs, because the header setters do
            // nothing while the adapter holds no watches.
            adapter.updateWatchList(peerList)
            if (!peerList.isNullOrEmpty()) {
                refreshState()
                // Runs on every non-empty emission, so the dialog can reappear each time the list
                // is emitted again.
                showWearAppDialog()
                // Acts only while no MAC is stored. Each watch whose display name contains the
                // model string and has a non-empty MAC sets the flag, so with several matches the
                // last one in the list is passed last.
                if (AppSettings.getAddSleepMac(requireContext()).isNullOrEmpty()) {
                    peerList.forEach {
                        it.macAddress.orNull()?.let { mac ->
                            if (it.displayName.contains("TicWatch Pro 5") && mac.isNotEmpty()) {
                                Logger.logD(TAG, "setNeedAddSleepView")
                                AppSettings.setNeedAddSleepView(requireContext(), true, mac)
                            }
                        }
                    }
                }

            }
        }
        // Each emitted value is a permission name passed straight to the launcher; the answer
        // arrives in onPermissionResult.
        viewModel.message.observe(viewLifecycleOwner) { permission ->
            permissionLauncher.launch(permission)
        }

        // The cached response from an earlier run is shown before fresh data arrives; the empty
        // default means nothing is cached and this step is skipped.
        val timeShowData = PreferenceUtils.getString(
            requireActivity(),
            SP_RECOMMEND_WATCHFACE,
            DATA_WATCHFACE,
            ""
        )
        if (!TextUtils.isEmpty(timeShowData)) {
            // The stored JSON is parsed back into a TimeShowResponse and passed to the adapter as
            // is.
            val mRecommendData: TimeShowResponse? =
                Gson().fromJson(timeShowData, TimeShowResponse::class.java)
            adapter.setTimeShowData(mRecommendData)
        }

        // Only a response with items is cached and shown; a null or empty response keeps whatever
        // data was there before.
        viewModel.device.observe(viewLifecycleOwner) { watchFaceTimeShowResponse ->
            if (!watchFaceTimeShowResponse?.items.isNullOrEmpty()
            ) {
                PreferenceUtils.putString(
                    requireActivity(),
                    SP_RECOMMEND_WATCHFACE,
                    DATA_WATCHFACE,
                    Gson().toJson(watchFaceTimeShowResponse)
                )
                adapter.setTimeShowData(watchFaceTimeShowResponse)
            }
        }

        // One registration per created view, undone in onDestroyView.
        registerActionReceiver()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterActionReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Loading is triggered on every resume, and its results come back through the observers
        // set up in onCreateView.
        viewModel.loadDevice()
        val device_params = Bundle().apply{
            putString("current_path", "device_page")
        }
        Analytics.getInstance().onEvent("page_show",device_params)
        // Skipped until a watch list has arrived, because the header setters return early while
        // the list is empty.
        if (adapter.hasWatches()) {
            refreshState()
        }
    }

    /**
     * Header outcome by state: offline shows the loading header and clears the empty header;
     * online with battery optimization active shows the empty header; online with optimization
     * ignored shows no header.
     */
    private fun refreshState() {
        val networkConnected = NetworkUtils.isNetworkConnected(requireContext())
        // The adapter inverts the argument, so connected (true) hides the loading header and
        // offline (false) shows it.
        adapter.setLoadingHeaderVisible(networkConnected)
        val isIgnored: Boolean = BatteryOptimizeUtil.isBatteryOptimizationIgnored(requireContext())
        when {
            // Offline, true clears the empty header, because the loading header has taken row 0.
            networkConnected -> { adapter.setEmptyHeaderVisible(isIgnored) }
            else -> { adapter.setEmptyHeaderVisible(true) }
        }
        // Scrolls to the top whenever a header may have been added, so row 0 is in view.
        if (!networkConnected || !isIgnored) {
            recyclerView.layoutManager?.scrollToPosition(0)
        }

        // Only while firstLoad is false. Setting it to true before posting makes the delayed call
        // run at most once, and that call does not post again.
        if (!networkConnected && !firstLoad) {
            firstLoad = true
            // Posting on the RecyclerView runs the retry on the main thread after 1000 ms.
            recyclerView.postDelayed({
                refreshState()
            }, 1000)
        }
    }

    // 检测是否安装AW，如果安装则弹出窗口提醒隐私权限设置
    private fun showWearAppDialog() {
        // Checks the first of two companion app packages; the second check follows.
        val isAwInstalled = PackageUtils.isPackageInstalled(
            requireContext(),
            "com.torsazo.companion.aw"
        )

        val isWearOsInstalled = PackageUtils.isPackageInstalled(
            requireContext(),
            "com.google.android.wearable.app"
        )
        // With neither package installed there is no settings to point at, so no dialog.
        if (!isAwInstalled && !isWearOsInstalled) {
            return
        }
        // The dialog gets one button for each installed package, so it can have one button or two.
        val alertDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireActivity())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(R.string.wear_app_permission_tip)
            .setCancelable(true)
        // Each button opens the system app-details page of its own package, using the same intent
        // form as the Bluetooth dialog.
        if (isAwInstalled) {
            alertDialog.setNegativeButton("Torsazo") { dialog, which ->
                val localPackageUri = "package:com.torsazo.companion.aw"
                val localSettingIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(localPackageUri))
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(localSettingIntent)
            }
        }
        if (isWearOsInstalled) {
            alertDialog.setPositiveButton("Wear OS") { dialog, which ->
                val localPackageUri = "package:com.google.android.wearable.app"
                val localSettingIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(localPackageUri))
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(localSettingIntent)
            }
        }
        alertDialog.show()
    }

    /**
     * Row layout: with no watches there is one empty placeholder row. Otherwise row 0 may be a
     * header and the rest map to watches. For example, 3 watches plus a header give count 4, and
     * positions 1 to 3 map to watches[0] to watches[2].
     */
    class WatchListAdapter(
        private val activity: AppCompatActivity?,
        private val viewModel: WatchDetailViewModel,
        private val lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * watches holds the stored list. The two header flags decide whether row 0 is a header and
         * which tip it shows, and timeShowData is the recommendation data bound into each watch
         * row.
         */
        private val watches = mutableListOf<PairedWatch>()
        private var emptyHeaderShown = false
        private var loadingHeaderShown = false
        private var timeShowData: TimeShowResponse? = null

        fun hasWatches() = watches.isNotEmpty()

        /**
         * A bind with payloads refreshes only the recommendations of a watch row; header and
         * placeholder rows ignore it, and an empty payload list does a full bind.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            when {
                payloads.isEmpty() -> onBindViewHolder(holder, position)
                getItemViewType(position) == VIEW_TYPE_TWS -> {
                    timeShowData?.let { (holder as WatchDeviceViewHolder).bindRecommendations(it) }
                }
            }
        }

        /**
         * Holders of other types pass through these lifecycle callbacks unchanged.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? WatchDeviceViewHolder)?.onReset()
        }

        /**
         * Forwards attach to the watch row holder.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            (holder as? WatchDeviceViewHolder)?.onShown()
        }

        /**
         * Forwards detach to the watch row holder.
         */
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            (holder as? WatchDeviceViewHolder)?.onHidden()
        }

        /**
         * With an empty list, the header flags are ignored and only the placeholder is counted.
         */
        override fun getItemCount(): Int = when {
            watches.isEmpty() -> 1
            hasHeader() -> watches.size + 1
            else -> watches.size
        }

        /**
         * The placeholder has ID 0 and the header ID 1, while a watch row's ID is its peerId hash
         * widened to Long.
         */
        override fun getItemId(position: Int): Long = when {
            watches.isEmpty() -> 0
            hasHeader() -> if (position == 0) 1L else watches[position - 1].peerId.hashCode().toLong()
            else -> watches[position].peerId.hashCode().toLong()
        }

        /**
         * Header type is chosen only at position 0 with a header flag set; all other rows on a
         * non-empty list are watch rows.
         */
        override fun getItemViewType(position: Int): Int = when {
            watches.isEmpty() -> VIEW_TYPE_EMPTY
            hasHeader() && position == 0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_TWS
        }

        /**
         * Rebinds only when watch rows exist, since the placeholder shows no recommendations.
         */
        fun setTimeShowData(timeShowData: TimeShowResponse?) {
            this.timeShowData = timeShowData
            if (watches.size > 0) {
                notifyDataSetChanged()
            }
        }

        /**
         * Row 0 is a header if either tip is active.
         */
        fun hasHeader() = loadingHeaderShown || emptyHeaderShown

        /**
         * Stores the inverse of show. With no watches, or while the loading tip holds row 0, the
         * flag is just cleared without notifying. Otherwise the header is inserted or removed at
         * 0, and only when the state really changes.
         */
        fun setEmptyHeaderVisible(show: Boolean) {
            when {
                watches.isEmpty() || loadingHeaderShown -> {
                    emptyHeaderShown = false
                }
                // The condition holds when emptyHeaderShown equals show, meaning the stored state
                // differs from the wanted !show.
                emptyHeaderShown != !show -> {
                    emptyHeaderShown = !show
                    when {
                        emptyHeaderShown -> notifyItemInserted(0)
                        else -> notifyItemRemoved(0)
                    }
                }
            }
        }

        /**
         * Also stores the inverse of show. If the empty tip already holds row 0, that row is
         * changed in place rather than inserted, because the item count stays the same.
         */
        fun setLoadingHeaderVisible(show: Boolean) {
            // skip before watch list initializing
            if (watches.isEmpty()) {
                return
            }
            if (loadingHeaderShown != !show) {
                loadingHeaderShown = !show
                when {
                    loadingHeaderShown -> {
                        when {
                            emptyHeaderShown -> {
                                emptyHeaderShown = false
                                notifyItemChanged(0)
                            }
                            else -> notifyItemInserted(0)
                        }
                    }
                    else -> notifyItemRemoved(0)
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateWatchList(newWatches: List<PairedWatch>?) {
            Logger.logD(TAG, "updateWatchList")
            when {
                hasHeader() -> {
                    emptyHeaderShown = false
                    loadingHeaderShown = false
                    notifyItemRemoved(0)
                }
            }
            when {
                // Emptying the list: a single watch row becomes the placeholder by a change at 0;
                // with more watches, rows 1 to n-1 are removed and row 0 changed. For example, 3
                // watches give remove(1, 2) and change(0).
                newWatches.isNullOrEmpty() -> {
                    when {
                        watches.isNotEmpty() -> {
                            val itemCount = watches.size
                            watches.clear()
                            when {
                                itemCount == 1 -> notifyItemChanged(0)
                                else -> {
                                    notifyItemRangeRemoved(1, itemCount - 1)
                                    notifyItemChanged(0)
                                }
                            }
                        }
                    }
                }
                // Filling an empty list: the placeholder at 0 becomes the first watch and the rest
                // are inserted. For example, 3 watches give change(0) and insert(1, 2).
                watches.isEmpty() -> {
                    watches.addAll(newWatches)
                    when {
                        watches.size == 1 -> notifyItemChanged(0)
                        else -> notifyItemRangeInserted(1, watches.size - 1)
                    }
                }
                else -> {
                    when {
                        // With equal sizes and every new peerId already present, the method
                        // returns early and the stored objects are kept. Otherwise the list is
                        // replaced and every row is marked changed.
                        watches.size == newWatches.size -> {
                            val originPeerIds = watches.map { it.peerId }
                            val newPeerIds = newWatches.map { it.peerId }
                            when {
                                originPeerIds.containsAll(newPeerIds) -> {
                                    return
                                }
                                else -> {
                                    // 新列表对于旧列表，有新增也有删除
                                    watches.clear()
                                    watches.addAll(newWatches)
                                    notifyItemRangeChanged(0, watches.size)
                                }
                            }
                        }
                        // When the new list is a superset, only the added watches are appended at
                        // the end, in their new-list order. For example, old [A, B] and new [C, A,
                        // B] end up as A, B, C, with an insert at 2.
                        newWatches.size > watches.size -> {
                            val originPeerIds = watches.map { it.peerId }
                            val newPeerIds = newWatches.map { it.peerId }

                            when {
                                newPeerIds.containsAll(originPeerIds) -> {
                                    val peerIds = newPeerIds.subtract(originPeerIds)
                                    val updateItems = mutableListOf<PairedWatch>()
                                    newWatches.forEach {
                                        when {
                                            peerIds.contains(it.peerId) -> {
                                                updateItems.add(it)
                                            }
                                        }
                                    }
                                    val itemCount = watches.size
                                    watches.addAll(updateItems)
                                    notifyItemRangeInserted(itemCount, updateItems.size)
                                }
                                else -> {
                                    // 新列表对于旧列表，有新增也有删除
                                    watches.clear()
                                    watches.addAll(newWatches)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                        // When the new list is a subset, each missing entry is removed separately.
                        // The index is looked up in the live list because earlier removals shift
                        // positions. For example, old [A, B, C] and new [B] give removeAt 0 for A
                        // and then removeAt 1 for C.
                        newWatches.size < watches.size -> {
                            val originPeerIds = watches.map { it.peerId }
                            val newPeerIds = newWatches.map { it.peerId }
                            when {
                                originPeerIds.containsAll(newPeerIds) -> {
                                    val deletePeerIds = originPeerIds.subtract(newPeerIds)
                                    val originWatches = mutableListOf<PairedWatch>()
                                    originWatches.addAll(watches)
                                    deletePeerIds.forEach { deletePeerId ->
                                        originWatches.forEach {
                                            if (it.peerId == deletePeerId) {
                                                val currentIndex = watches.indexOf(it)
                                                watches.removeAt(currentIndex)
                                                notifyItemRemoved(currentIndex)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // 新列表对于旧列表，有新增也有删除
                                    watches.clear()
                                    watches.addAll(newWatches)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each view type inflates its own layout; any type other than placeholder and header
         * builds a watch row holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_EMPTY -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_watch_empty, parent, false)
                        .let { EmptyViewHolder(it) }
                }

                VIEW_TYPE_HEADER -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_watch_tip_header, parent, false)
                        .let { TipHeaderViewHolder(it) }
                }

                else -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_watch_device, parent, false)
                        .let {
                            WatchDeviceViewHolder(activity, it, viewModel, lifecycleOwner)
                        }
                }
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_TWS -> {
                    // Shifts the position past the header row when one is shown, so position 1
                    // reads watches[0].
                    val p = if (hasHeader()) position - 1 else position
                    val watchDeviceViewHolder = holder as WatchDeviceViewHolder
                    watchDeviceViewHolder.bindWatch(watches[p])
                    timeShowData?.let { watchDeviceViewHolder.bindRecommendations(it) }
                }

                // The loading tip takes priority if both flags are set; with neither set, nothing
                // is bound.
                VIEW_TYPE_HEADER -> {
                    when {
                        loadingHeaderShown -> {
                            (holder as TipHeaderViewHolder).showLoadingTip()
                        }
                        emptyHeaderShown -> {
                            (holder as TipHeaderViewHolder).showEmptyTip(activity)
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * View type codes returned by getItemViewType and switched on in onCreateViewHolder
             * and onBindViewHolder.
             */
            private const val VIEW_TYPE_EMPTY = 0
            private const val VIEW_TYPE_TWS = 1
            private const val VIEW_TYPE_HEADER = 2
        }
    }
}
