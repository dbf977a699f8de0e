/*
 * Binds one paired watch to a device card in a list: its name, connection status, battery level,
 * active watch face preview and edit button, plus action buttons and an optional row of up to
 * three recommended faces. bindWatch stores the watch and subscribes to its connection stream;
 * each connection change updates the views and either subscribes to or drops the battery and
 * active-face streams. Every stream is turned into a fresh LiveData and observed with a fixed
 * observer field, and the matching LiveData reference is kept so that same observer can be removed
 * later. A bottom sheet built once in init lets the user toggle or drop the connection.
 */
package watchlist

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics
import analytics.StatusEvents
import battery.BatteryStatistics
import com.bumptech.glide.Glide
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.base.Optional
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.watchfacecenter.ImageWatchfaces
import com.torsazo.companion.aw.watchfacecenter.feature.timeshow.TimeShowBrowserActivity
import com.torsazo.companion.aw.watchfacecenter.feature.timeshow.entity.TimeShowListItem
import com.torsazo.companion.base.settings.AppSettings
import com.torsazo.companion.settings.DeviceSettingsActivity
import com.torsazo.w3device.HelpActivity
import com.torsazo.w3device.device.WatchDetailViewModel
import com.torsazo.w3tiles.TilesActivity
import devicebinding.ItemWatchDeviceBinding
import devicebinding.SheetConnectionBinding
import deviceres.Colors
import deviceres.Drawables
import deviceres.Strings
import deviceres.Styles
import facebinding.ItemRecommendWatchFaceBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import timeshow.TimeShowNavigator
import model.FavoriteWatchFace
import timeshow.TimeShowResponse
import watchfaceprefs.WatchfacePreferences
import watchstate.ConnectedWatchTracker

/**
 * The holder keeps per-watch state in fields, so the same instance can be rebound to another watch
 * through bindWatch without being rebuilt.
 */
class WatchDeviceViewHolder(
    private val activity: AppCompatActivity?,
    view: View,
    private val viewModel: WatchDetailViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned only in bindWatch; any click handler or observer that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watch: PairedWatch
    private lateinit var disconnectDialog: BottomSheetDialog
    private var connectDialog: AlertDialog? = null
    private var sheetBinding: SheetConnectionBinding? = null
    private var supportsBuiltInEditor: Boolean = false
    /**
     * Starts as DISCONNECTED and is updated only by onConnectionStateChanged, so every connected
     * check reads this cached value rather than asking the watch.
     */
    private var connectionState: ConnectionState = ConnectionState.DISCONNECTED
    private val binding: ItemWatchDeviceBinding
    /**
     * The observers are single instances held in fields so removeObserver can find the exact
     * object that was registered.
     */
    private val batteryObserver = Observer<BatteryStatistics> { onBatteryChanged(it) }
    private val connectionObserver = Observer<ConnectionState> { onConnectionStateChanged(it) }
    private val activeFaceObserver = Observer<Optional<FavoriteWatchFace>> { onActiveFaceChanged(it) }
    /**
     * An absent preview leaves whatever image is already shown in place.
     */
    private val previewObserver = Observer<Optional<Drawable>> { previewImage ->
        if (previewImage.isPresent) {
            binding.watchFacePreview.setImageDrawable(previewImage.get())
        }
    }
    private var previewLiveData: LiveData<Optional<Drawable>>? = null
    // Each toLiveData call makes a new LiveData, so an observer is removed from the one it was
    // registered on.
    private var connectionLiveData: LiveData<ConnectionState>? = null
    private var batteryLiveData: LiveData<BatteryStatistics>? = null
    private var activeFaceLiveData: LiveData<Optional<FavoriteWatchFace>>? = null
    private val unusedObserver = Observer<Any> { ignoreValue(it) }
    /**
     * Horizontal padding of 5 dp converted to pixels once, then applied to each recommendation
     * card.
     */
    private val facePadding: Int = app.notifications.DensityUtils.dpToPx(5).toInt()
    /**
     * These three stay empty until the first active face arrives; saveActiveWatchface relies on an
     * empty class name to detect that first call.
     */
    private var faceName: String = ""
    private var faceClassName: String = ""
    private var facePackageName: String = ""

    /**
     * binding has to be assigned first because initActions sets listeners on its views.
     */
    init {
        binding = ItemWatchDeviceBinding.bind(view)
        initDisconnectDialog()
        initActions()

        binding.connectButton.setOnClickListener(this::onConnectionButtonClick)
        binding.watchfaceCenterButton.setOnClickListener(this::onWatchfaceCenterButtonClick)

        // Both sections start hidden; bindRecommendations shows the recommendation layout only
        // when it has items.
        binding.recommendLayout.visibility = View.GONE
        binding.extraLayout.visibility = View.GONE
    }

    /**
     * For a connected watch the status picks the flags, e.g. level 80 with CHARGING gives
     * setLevel(80, true, false). A disconnected watch always shows level 0 with the last flag set,
     * whatever the stream reported.
     */
    private fun onBatteryChanged(batteryStatistics: BatteryStatistics) {
        val batteryValue = batteryStatistics.level
        Logger.debug("WatchListFragment", "battery %s", batteryValue)
        if (!isWatchConnected()) {
            binding.batteryView.setLevel(0, false, true)
            return
        }

        val status = batteryStatistics.status
        binding.batteryView.setLevel(
            batteryStatistics.level,
            status == BatteryStatus.CHARGING,
            status == BatteryStatus.UNKNOWN
        )
    }

    private fun ignoreValue(value: Any?) {}

    /**
     * saveActiveWatchface runs before the face fields are overwritten, so it compares the new face
     * against the previously shown one.
     */
    private fun onActiveFaceChanged(activeFace: Optional<FavoriteWatchFace>) {
        if (!activeFace.isPresent) {
            return
        }
        val face = activeFace.get()
        saveActiveWatchface(face)

        faceName = face.displayName
        faceClassName = face.className
        facePackageName = face.packageName
        supportsBuiltInEditor = face.supportsBuiltInEditor
        val preview: LiveData<Optional<Drawable>> =
            face.recyclablePreview.get().toLiveData()
        // The old preview observer is removed first so a slower preview from an earlier face
        // cannot replace the current one.
        previewLiveData?.removeObserver(previewObserver)
        preview.observe(lifecycleOwner, previewObserver)
        previewLiveData = preview
        binding.watchFacePreview.background = null

        // Over Bluetooth only the edit button is refreshed; in any other state the whole connected
        // or disconnected view is redrawn.
        if (isBluetoothConnection()) {
            updateEditButton()
        } else {
            updateConnectedState()
        }
    }

    /**
     * The sheet's toggle label depends on the current state, so it is refreshed just before the
     * dialog is shown.
     */
    private fun onConnectionButtonClick(view: View) {
        updateConnectionActions()
        disconnectDialog.show()
    }

    /**
     * Opens the face center page through an action intent limited to this app's own package,
     * passing the watch's peer id.
     */
    private fun onWatchfaceCenterButtonClick(view: View) {
        val intent = Intent("com.torsazo.companion.aw.action.WATCHFACE_CENTER").apply {
            setPackage(getItemContext().packageName)
            putExtra("extra_node_id", watch.peerId)
            putExtra("page_type", "page_type_watchface_center")
        }
        getItemContext().startActivity(intent)
    }

    private fun getItemContext(): Context {
        return itemView.context
    }

    /**
     * The new state is stored before anything else because every helper called below reads it
     * through isWatchConnected.
     */
    private fun onConnectionStateChanged(connectionState: ConnectionState) {
        Logger.debug("WatchListFragment", "watch connection state update %s", connectionState)
        this.connectionState = connectionState
        val connected = isWatchConnected()
        // Reported as 1 for connected and 0 otherwise; any display name containing the fixed model
        // string is reported as that string alone, so name variants of one model collapse to one
        // value.
        val status = if (connected) 1 else 0
        val model =
            if (watch.displayName.contains("TicWatch Pro 5")) "TicWatch Pro 5" else watch.displayName
        StatusEvents.report("app_bluetooth_connect", status, model)
        updateConnectedState()
        updateConnectionActions()
        // On connect the battery and face streams are (re)subscribed and a battery refresh is
        // requested; on disconnect only those two streams are dropped, the connection stream stays
        // observed.
        if (isWatchConnected()) {
            watch.batteryModel.refreshBatteryData()
            observeWatchLiveData()
        } else {
            removeWatchObservers()
        }
    }

    private fun initActions() {
        binding.actions.tilesButton.setOnClickListener(this::onTilesClick)
        binding.actions.watchfacesButton.setOnClickListener(this::onWatchfaceCenterClick)
        binding.actions.settingsButton.setOnClickListener(this::onSettingsClick)
        binding.actions.userGuideButton.setOnClickListener(this::onUserGuideClick)

        // The help button appears only when the manufacturer string contains the given text,
        // ignoring case, and the stored setting still allows it.
        val manufacturer = Build.MANUFACTURER
        if (manufacturer != null
            && manufacturer.contains("xiaomi", true)
            && AppSettings.getShowXiaomiHelp()
        ) {
            binding.actions.xiaomiHelpButton.visibility = View.VISIBLE
            binding.actions.xiaomiHelpButton.setOnClickListener(this::onXiaomiHelpClick)
            binding.actions.xiaomiHelpButton.setOnLongClickListener(this::onXiaomiHelpLongClick)
        } else {
            binding.actions.xiaomiHelpButton.visibility = View.GONE
        }
    }

    /**
     * Tiles and face management need a live connection and show a toast otherwise; settings and
     * the user guide open regardless of state.
     */
    private fun onTilesClick(view: View) {
        if (isWatchConnected()) {
            TilesActivity.launch(getItemContext(), watch.peerId)
        } else {
            showUnavailableToast()
        }
    }

    private fun onWatchfaceCenterClick(view: View) {
        if (isWatchConnected()) {
            val intent = Intent("com.torsazo.companion.aw.action.WATCHFACE_CENTER").apply {
                setPackage(getItemContext().packageName)
                putExtra("extra_node_id", watch.peerId)
                putExtra("page_type", "page_type_watchface_manage")
            }
            getItemContext().startActivity(intent)
            Analytics.getInstance().onEvent("watchface_btn_click")
        } else {
            showUnavailableToast()
        }
    }

    private fun onSettingsClick(view: View) {
        DeviceSettingsActivity.start(getItemContext(), watch.peerId)
    }

    /**
     * Any failure to start the browser, such as no app handling the view intent, is logged and
     * otherwise ignored.
     */
    private fun onUserGuideClick(view: View) {
        try {
            val intent = Intent("android.intent.action.VIEW").apply {
                addCategory("android.intent.category.BROWSABLE")
                data = Uri.parse("https://www.watchmaker.example/eu/pages/productuserguide")
            }
            getItemContext().startActivity(intent)
        } catch (e: Exception) {
            Logger.warn("WatchListFragment", "open user guide error")
        }
    }

    private fun onXiaomiHelpClick(view: View) {
        getItemContext().startActivity(Intent(getItemContext(), HelpActivity::class.java))
    }

    /**
     * Returning true consumes the long press; the setting is turned off so the button stays hidden
     * when later holders run initActions.
     */
    private fun onXiaomiHelpLongClick(view: View): Boolean {
        AppSettings.setShowXiaomiHelp(false)
        view.visibility = View.GONE
        return true
    }

    /**
     * Bluetooth is one connected state among others: a connected, non-Bluetooth state shows the
     * remote icon in updateConnectedState.
     */
    private fun isBluetoothConnection(): Boolean {
        return connectionState == ConnectionState.BLUETOOTH
    }

    private fun isWatchConnected(): Boolean {
        return connectionState.isConnected
    }

    private fun isImageWatchface(): Boolean {
        return ImageWatchfaces.isImageWatchface(faceName, faceClassName)
    }

    /**
     * The flag tells the editor whether the current face is an image face, judged from the cached
     * name and class name.
     */
    private fun startEditWatchface() {
        val intent = Intent("com.torsazo.companion.aw.EDIT_WATCHFACE").apply {
            setPackage(itemView.context.packageName)
            putExtra("extra_node_id", watch.peerId)
            putExtra("isImageWatchface", isImageWatchface())
        }
        itemView.context.startActivity(intent)
    }

    /**
     * On the first call the cached class name is empty, so the comparison falls back to the stored
     * preference. If the face matches that baseline nothing is written or logged; otherwise the
     * preferences are updated and one active_wf event is sent.
     */
    private fun saveActiveWatchface(face: FavoriteWatchFace) {
        var packageName = facePackageName
        var className = faceClassName
        if (TextUtils.isEmpty(className)) {
            packageName = WatchfacePreferences.getActiveWatchfacePackage()
            className = WatchfacePreferences.getActiveWatchfaceClass()
        }
        if (face.packageName == packageName && face.className == className) {
            return
        }
        WatchfacePreferences.setActiveWatchfacePackage(face.packageName)
        WatchfacePreferences.setActiveWatchfaceClass(face.className)
        val bundle = Bundle().apply {
            putString("pkg", face.packageName)
            putString("clazz", face.className)
            putString("name", face.displayName)
        }
        Analytics.getInstance().onEvent("active_wf", bundle)
    }

    /**
     * Without built-in editor support the button stays visible but disabled and shows the face
     * name instead of the edit label, and its listener is cleared.
     */
    private fun updateEditButton() {
        if (supportsBuiltInEditor) {
            binding.editButton.isEnabled = true
            binding.editButton.text = getStringRes(Strings.edit_watchface)
            binding.editButton.setOnClickListener(this::onEditClick)
        } else {
            binding.editButton.isEnabled = false
            binding.editButton.text = faceName
            binding.editButton.setOnClickListener(null)
        }
    }

    private fun onEditClick(view: View) {
        startEditWatchface()
    }

    /**
     * Connecting also registers the peer with the tracker and requests fresh battery data;
     * disconnecting dims the preview to 60 percent opacity and zeroes the battery view.
     */
    private fun updateConnectedState() {
        if (isWatchConnected()) {
            ConnectedWatchTracker.INSTANCE.onWatchConnected(watch.peerId)
            watch.batteryModel.refreshBatteryData()
            binding.watchFacePreview.alpha = 1f
            binding.connectionStatusText.text = getStringRes(Strings.status_connected)
            binding.connectionStatusIcon.setImageResource(Drawables.ic_watch_connected)
            binding.connectionTypeIcon.visibility = View.VISIBLE
            binding.connectionTypeIcon.setImageResource(
                if (isBluetoothConnection()) Drawables.ic_bluetooth_connection else Drawables.ic_remote_connection
            )

            binding.editButton.visibility = View.VISIBLE
            updateEditButton()
        } else {
            binding.watchFacePreview.alpha = 0.6f
            binding.batteryView.setLevel(0, false, true)
            binding.connectionStatusText.text = getStringRes(Strings.status_disconnected)
            binding.connectionStatusIcon.setImageResource(Drawables.ic_watch_disconnected)
            binding.editButton.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the icon's space so the status row does not shift
            // between states.
            binding.connectionTypeIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * sheetBinding is set in initDisconnectDialog during init, so these safe calls do reach the
     * sheet views.
     */
    private fun updateConnectionActions() {
        sheetBinding?.toggleConnectionText?.text =
            getStringRes(if (isBluetoothConnection()) Strings.disconnect else Strings.connect)
        sheetBinding?.toggleConnectionButton?.setOnClickListener(this::onToggleConnectionClick)
        sheetBinding?.toggleConnectionButton?.setOnLongClickListener(this::onToggleConnectionLongClick)
    }

    /**
     * Only a Bluetooth state counts as on here: a remote or disconnected state both lead to
     * enableConnection.
     */
    private fun onToggleConnectionClick(view: View) {
        if (isBluetoothConnection()) {
            watch.disableConnection()
        } else {
            watch.enableConnection()
        }
        disconnectDialog.dismiss()
    }

    // A long press always re-enables the connection.
    private fun onToggleConnectionLongClick(view: View): Boolean {
        watch.enableConnection()
        disconnectDialog.dismiss()
        return true
    }

    fun onShown() {}

    /**
     * Hiding the card closes the connect dialog if one is showing.
     */
    fun onHidden() {
        dismissDialog()
    }

    fun onReset() {}

    /**
     * The sheet is built once per holder and reused for every watch bound later; its handlers read
     * the watch field at click time.
     */
    private fun initDisconnectDialog() {
        disconnectDialog = BottomSheetDialog(
            getItemContext(),
            Styles.bottom_sheet_dialog
        )
        sheetBinding = SheetConnectionBinding.inflate(LayoutInflater.from(getItemContext()))
        disconnectDialog.setContentView(sheetBinding!!.root)
        sheetBinding!!.confirmButton.setOnClickListener(this::onDisconnectConfirmed)
        disconnectDialog.setCancelable(true)
    }

    /**
     * The confirm button hands the current watch to the view model and then closes the sheet.
     */
    private fun onDisconnectConfirmed(view: View) {
        viewModel.disconnect(watch)
        disconnectDialog.dismiss()
    }

    private fun getStringRes(@StringRes res: Int): String {
        return itemView.context.getString(res)
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is already closed
     * keeps its reference.
     */
    private fun dismissDialog() {
        connectDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                connectDialog = null
            }
        }
    }

    /**
     * Removing first prevents a second registration when this runs again, for example from
     * bindWatch and then from a connect event.
     */
    private fun observeWatchLiveData() {
        removeWatchObservers()
        batteryLiveData = watch.batteryModel.batteryStatisticsColdStream.toLiveData()
            .also { it.observe(lifecycleOwner, batteryObserver) }
        activeFaceLiveData = watch.watchFacesModel.activeWatchFace.toLiveData()
            .also { it.observe(lifecycleOwner, activeFaceObserver) }
    }

    /**
     * The previous watch's connection observer is removed before the field changes, so its updates
     * cannot reach this card.
     */
    fun bindWatch(watch: PairedWatch) {
        connectionLiveData?.removeObserver(connectionObserver)
        this.watch = watch
        val statsBundle = Bundle().apply {
            putString("current_path", "device_page")
            // Reads the cached state, which until the new connection stream delivers is the
            // default or the previously bound watch's state.
            putString("is_connect", if (isWatchConnected()) "1" else "0")
            val model =
                if (this@WatchDeviceViewHolder.watch.displayName.contains("TicWatch Pro 5")) "TicWatch Pro 5" else this@WatchDeviceViewHolder.watch.displayName
            putString("connect_device_model", model)
        }
        Analytics.getInstance().onEvent("device_frameshow", statsBundle)
        binding.watchName.text = this.watch.displayName

        // Battery and face streams are subscribed here even before the connection state is known;
        // a later disconnect event removes them again.
        observeWatchLiveData()
        connectionLiveData = watch.isConnected().toLiveData()
            .also { it.observe(lifecycleOwner, connectionObserver) }
        watch.batteryModel.refreshBatteryData()
    }

    /**
     * Only the battery and face observers are removed; the connection and preview observers stay
     * registered.
     */
    private fun removeWatchObservers() {
        activeFaceLiveData?.removeObserver(activeFaceObserver)
        batteryLiveData?.removeObserver(batteryObserver)
    }

    /**
     * Opens the face browser, choosing the pre-release or production list address from the
     * preference flag.
     */
    private fun onTimeShowClick(view: View) {
        val url = if (WatchfacePreferences.isPreEnvironment()) "https://app-pre.timeshowcool.com/pro5/list" else "https://app.timeshowcool.com/pro5/list"
        TimeShowBrowserActivity.start(
            itemView.context, url,
            "TicWatch Pro 5"
        )
    }

    private fun onDialogManageClick(view: View) {
        TimeShowNavigator.INSTANCE.openFaceList(activity)
    }

    /**
     * Each handler indexes the list captured when its click listener was set, at positions 0, 1
     * and 2.
     */
    private fun onRecommendFirstClick(faceList: List<TimeShowListItem>, view: View) {
        openH5Url(faceList[0].h5FaceDetailsUrl)
    }

    private fun onRecommendSecondClick(faceList: List<TimeShowListItem>, view: View) {
        openH5Url(faceList[1].h5FaceDetailsUrl)
    }

    private fun onRecommendThirdClick(faceList: List<TimeShowListItem>, view: View) {
        openH5Url(faceList[2].h5FaceDetailsUrl)
    }

    /**
     * Loads the cover image center-cropped into the card, hides the tag and badge, and uses an
     * empty name when the item has none.
     */
    private fun bindRecommendItem(binding: ItemRecommendWatchFaceBinding, item: TimeShowListItem) {
        Glide.with(getItemContext())
            .load(item.imageUrl)
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(binding.coverImage)
        binding.tagView.visibility = View.GONE
        binding.nameText.text = item.faceName ?: ""
        binding.priceText.text = item.getPriceShowStr(getItemContext())
        binding.coverLayout.background = ContextCompat.getDrawable(getItemContext(), Drawables.bg_recommend_cover)
        binding.infoLayout.background = ContextCompat.getDrawable(getItemContext(), Drawables.bg_recommend_info)
        binding.priceText.setTextColor(ContextCompat.getColor(getItemContext(), Colors.recommend_price))

        binding.badgeView.visibility = View.GONE
        binding.container.setPadding(facePadding, 0, facePadding, 0)
    }

    /**
     * The layout is hidden first, so a null response, a null list or an empty list all leave it
     * hidden. When items exist, this replaces the face center listener set in init with the face
     * list navigator.
     */
    fun bindRecommendations(faceList: TimeShowResponse?) {
        binding.recommendLayout.visibility = View.GONE
        if (faceList == null) {
            return
        }

        val recommendations = faceList.items
        if (recommendations == null || recommendations.isEmpty()) {
            return
        }

        binding.timeShowMoreButton.setOnClickListener(this::onTimeShowClick)
        binding.watchfaceCenterButton.setOnClickListener(this::onDialogManageClick)
        binding.recommendLayout.visibility = View.VISIBLE
        bindRecommendItem(binding.layoutRecommendWatchFace1, recommendations[0])
        binding.layoutRecommendWatchFace1.container.setOnClickListener { onRecommendFirstClick(recommendations, it) }
        // The second and third slots are bound only when the list has that many items, and hidden
        // otherwise. Their click handlers index the same list, so the index is always in range.
        if (recommendations.size > 1) {
            binding.layoutRecommendWatchFace2.root.visibility = View.VISIBLE
            bindRecommendItem(binding.layoutRecommendWatchFace2, recommendations[1])
            binding.layoutRecommendWatchFace2.container.setOnClickListener { onRecommendSecondClick(recommendations, it) }
        } else {
            binding.layoutRecommendWatchFace2.root.visibility = View.INVISIBLE
        }
        if (recommendations.size > 2) {
            binding.layoutRecommendWatchFace3.root.visibility = View.VISIBLE
            bindRecommendItem(binding.layoutRecommendWatchFace3, recommendations[2])
            binding.layoutRecommendWatchFace3.container.setOnClickListener { onRecommendThirdClick(recommendations, it) }
        } else {
            binding.layoutRecommendWatchFace3.root.visibility = View.INVISIBLE
        }
    }

    /**
     * Passes the string resource id directly to makeText, which resolves it from the item's
     * context.
     */
    private fun showUnavailableToast() {
        Toast.makeText(itemView.context, Strings.watch_not_connected, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null detail address does nothing, so a recommendation without one is not clickable in
     * effect.
     */
    private fun openH5Url(url: String?) {
        if (url != null) {
            TimeShowNavigator.INSTANCE.openFaceDetail(activity, url)
        }
    }

    companion object
}
