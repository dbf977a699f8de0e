/*
 * Shows the notification settings screen: a switch that allows notifications from new apps, and
 * two categories that each list up to three recently notified apps (watch apps, and all others)
 * with mute switches and a "see all" entry. onCreate subscribes to the new-apps setting stream.
 * onCreateView shows a blocking loading dialog and starts observing both the app mute states and
 * that setting. The first mute-state value is dropped; each later one closes the dialog and
 * rebuilds the app switches. Switch changes go to the settings or filtering model, and "see all"
 * clicks navigate with a watch flag and a title.
 */
package com.torsazo.companion.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import app.di2.HiltBasePreferenceFragment
import app.mute.App
import app.mute.AppMuteState
import app.mute.AppMuteStates
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import reactive.StateFlow
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceLayouts
import com.torsazo.companion.settings.ResourceXml
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.fragment.findNavController

class NotificationsFragment :
    HiltBasePreferenceFragment(),
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    companion object {
        private const val TAG = "NotificationsFragment"
        private const val KEY_NOTIFICATIONS_FOR_ALL_NEW = "notifications_for_new"
        private const val KEY_WATCH_ONLY_APPS_PC = "watch_only_apps"
        private const val KEY_PHONE_APPS_PC = "phone_apps"

        /**
         * Maximum number of app switches kept in each category; any further apps are reachable
         * only through the "see all" screen.
         */
        private const val TOTAL_PREFERENCE_SIZE_DISPLAY = 3
    }

    private lateinit var watchOnlyAppPc: PreferenceCategory
    private lateinit var phoneOnlyAppPc: PreferenceCategory
    private lateinit var notificationsForNewSp: SwitchPreferenceCompat
    /**
     * Both lists are cleared and refilled on every applied mute-state update, and findAppInfo
     * reads them to map a switch key (a package name) back to its App.
     */
    private val watchOnlyApps = mutableListOf<AppMuteState>()
    private val phoneOnlyApps = mutableListOf<AppMuteState>()
    private var alertDialog: AlertDialog? = null

    private lateinit var notificationsForNewStream: StateFlow<SettingResult<Boolean>>
    /**
     * Starts true, so exactly one delivered AppMuteStates value is ignored; every later value is
     * applied.
     */
    private var skipNextUpdate = true
    /**
     * Kept as a single instance so that onDestroyView can remove the same observer it registered.
     */
    private val observer = Observer<AppMuteStates> {
        onAppMuteStatesChanged(it)
    }

    /**
     * Searches the watch list first, then the phone list; returns null for a package that is not
     * in the latest update, and onPreferenceChange then makes no mute call.
     */
    private fun findAppInfo(packageName: String): App? {
        watchOnlyApps.forEach {
            if (it.app.packageName == packageName) {
                return it.app
            }
        }
        phoneOnlyApps.forEach {
            if (it.app.packageName == packageName) {
                return it.app
            }
        }
        return null
    }

    /**
     * The field is cleared only when the dialog was still showing.
     */
    private fun dismissDialog() {
        alertDialog?.run {
            if (isShowing) {
                dismiss()
                alertDialog = null
            }
        }
    }

    /**
     * Drops every switch whose key is not among the first three package names; preferences of
     * other types, such as the "see all" entry, are kept. For example, with keep = [a, b, c] and a
     * category holding a, d and see_all_watch, only d is removed. The loop walks from the last
     * index down, so a removal never shifts a preference that has not been visited yet.
     */
    private fun removeStaleSwitches(category: PreferenceCategory, apps: List<AppMuteState>) {
        val keep = apps.take(TOTAL_PREFERENCE_SIZE_DISPLAY).map { it.app.packageName }
        for (i in category.preferenceCount - 1 downTo 0) {
            val pref = category.getPreference(i)
            if (pref is SwitchPreferenceCompat && pref.key !in keep) {
                category.removePreference(pref)
            }
        }
    }

    private fun onAppMuteStatesChanged(appMuteStates: AppMuteStates) {
        // The first delivered value is ignored
        if (skipNextUpdate) {
            skipNextUpdate = false
            return
        }
        // Real data has arrived, so the loading dialog opened in onCreateView is closed here.
        dismissDialog()
        this.watchOnlyApps.clear()
        this.phoneOnlyApps.clear()
        Logger.log(TAG, "observe callback")
        appMuteStates.recentlyNotifiedAppMuteStates.forEach {
            Logger.log(TAG, "recently app name = ${it.app.name}, ${it.isMuted}, ${it.app.type}")
            // Any type other than WATCH, not only phone apps, goes into the phone list.
            if (it.app.type == AppType.WATCH) {
                this.watchOnlyApps.add(it)
            } else {
                this.phoneOnlyApps.add(it)
            }
        }

        removeStaleSwitches(watchOnlyAppPc, watchOnlyApps)
        removeStaleSwitches(phoneOnlyAppPc, phoneOnlyApps)

        // An existing switch is found by its package-name key and updated in place; otherwise a
        // new one is created. A checked switch means the app is not muted.
        watchOnlyApps.take(TOTAL_PREFERENCE_SIZE_DISPLAY).forEach { appMuteState ->
            val pkgName = appMuteState.app.packageName
            val appPreference = findPreference<SwitchPreferenceCompat>(pkgName)
            if (appPreference == null) {
                SwitchPreferenceCompat(requireActivity()).run {
                    layoutResource = ResourceLayouts.app_switch_preference
                    title = appMuteState.app.name
                    icon = appMuteState.app.icon
                    isChecked = !appMuteState.isMuted
                    key = appMuteState.app.packageName
                    watchOnlyAppPc.addPreference(this)
                    onPreferenceChangeListener = this@NotificationsFragment
                }
            } else {
                appPreference.isChecked = !appMuteState.isMuted
            }
        }
        // The "see all" entry is added only once, the first time an update is applied.
        val allWatch = findPreference<Preference>("see_all_watch")
        if (allWatch == null) {
            Preference(requireActivity()).run {
                title = getString(ProfileStrings.see_all)
                isSelectable = true
                isPersistent = false
                key = "see_all_watch"
                onPreferenceClickListener = this@NotificationsFragment
                watchOnlyAppPc.addPreference(this)
            }
        }

        phoneOnlyApps.take(TOTAL_PREFERENCE_SIZE_DISPLAY).forEach { appMuteState ->
            val pkgName = appMuteState.app.packageName
            val appPreference = findPreference<SwitchPreferenceCompat>(pkgName)
            if (appPreference == null) {
                SwitchPreferenceCompat(requireActivity()).run {
                    layoutResource = ResourceLayouts.app_switch_preference
                    title = appMuteState.app.name
                    icon = appMuteState.app.icon
                    isChecked = !appMuteState.isMuted
                    key = appMuteState.app.packageName
                    onPreferenceChangeListener = this@NotificationsFragment
                    phoneOnlyAppPc.addPreference(this)
                }
            } else {
                appPreference.isChecked = !appMuteState.isMuted
            }
        }

        if (findPreference<Preference>("see_all_phone") == null) {
            Preference(requireActivity()).run {
                title = getString(ProfileStrings.see_all)
                isSelectable = true
                isPersistent = false
                key = "see_all_phone"
                onPreferenceClickListener = this@NotificationsFragment
                phoneOnlyAppPc.addPreference(this)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Each of the three keys must exist in the XML, or the !! throws.
        addPreferencesFromResource(ResourceXml.notifications_preferences)
        watchOnlyAppPc =
            findPreference(KEY_WATCH_ONLY_APPS_PC)!!
        phoneOnlyAppPc =
            findPreference(KEY_PHONE_APPS_PC)!!
        notificationsForNewSp =
            findPreference(KEY_NOTIFICATIONS_FOR_ALL_NEW)!!
        // Only the new-apps switch gets its listener here; each app switch gets one when it is
        // created.
        notificationsForNewSp.onPreferenceChangeListener = this
    }

    private fun showLoadingDialog() {
        dismissDialog()
        val view = LayoutInflater.from(requireActivity()).inflate(ResourceLayouts.loading_dialog, null).apply {
            findViewById<TextView>(Ids.dialog_message)!!.text = getString(ProfileStrings.loading_message)
        }
        // The dialog cannot be cancelled by the user; it stays open until dismissDialog runs.
        alertDialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(view)
            .setCancelable(false)
            .create()
        alertDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lives from onCreate to onDestroy, so it outlives any recreation of the
        // view. viewModel and its watchSettingsModel must both be present here, because a null
        // result fails the cast.
        notificationsForNewStream =
            viewModel?.watchSettingsModel?.subscribeTo(
                NotificationSettingsApi.SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS
            ) as StateFlow<SettingResult<Boolean>>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog is shown before the observers attach and is closed when the second mute-state
        // value arrives.
        showLoadingDialog()
        viewModel?.appMuteStates?.observe(viewLifecycleOwner, observer)
        // Each emission of the setting is passed with the switch to applySwitchSettingResult.
        notificationsForNewStream.toLiveData().observe(viewLifecycleOwner) {
            Logger.log(TAG, "subscribeTo  $KEY_NOTIFICATIONS_FOR_ALL_NEW result = ${it.value}, ${it.isAbsent}, ${it.isError}")
            val settingObject = NotificationSettingsApi.SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS
            applySwitchSettingResult(notificationsForNewSp, settingObject, it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.watchSettingsModel?.run {
            unsubscribeFrom(notificationsForNewStream)
        }
    }

    override fun onDestroyView() {
        // The observer is removed before super runs, and the dialog is closed after the view is
        // torn down.
        viewModel?.appMuteStates?.removeObserver(observer)
        super.onDestroyView()
        dismissDialog()
    }

    /**
     * Returning false keeps the preference from storing the new value itself.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (preference.key == KEY_NOTIFICATIONS_FOR_ALL_NEW) {
            newValue as Boolean
            val settingObject = NotificationSettingsApi.SETTING_ALLOW_NOTIFICATIONS_FROM_NEW_APPS
            val writeResult =
                viewModel.watchSettingsModel?.set(settingObject, newValue)
            // The switch's state is left to bindSwitchResult, which receives the requested value
            // and the write result.
            bindSwitchResult(notificationsForNewSp, newValue, writeResult)
            return false
        } else {
            if (preference is SwitchPreferenceCompat) {
                val appInfo = findAppInfo(preference.key)
                if (appInfo != null) {
                    newValue as Boolean
                    Logger.log(TAG, "app ?= ${appInfo.name}, ${!newValue} ")
                    // Unchecked means mute, and checked means unmute.
                    if (!newValue) {
                        // mute
                        viewModel.notificationFilteringModel?.muteAppNotifications(appInfo)
                    } else {
                        // unmute
                        viewModel.notificationFilteringModel?.unmuteAppNotifications(appInfo)
                    }
                }
                // Returns true for any app switch, even one whose package was not found, so the
                // switch still toggles in that case.
                return true
            }
            return false
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any other key, in practice "see_all_phone", selects the phone list.
        val isWatch = preference.key == "see_all_watch"
        findNavController().navigate(
            Ids.action_see_all_apps,
            bundleOf(
                "is_watch" to isWatch,
                "title" to if (isWatch) {
                    getString(ProfileStrings.watch_apps_title)
                } else {
                    getString(ProfileStrings.phone_apps_title)
                }
            )
        )
        return true
    }
}
