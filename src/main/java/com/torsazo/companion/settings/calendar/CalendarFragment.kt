/*
 * Builds the calendar sync settings screen: a master sync switch bound to the calendar sync
 * setting, followed by one category per account with a switch for each calendar. Calendars load
 * only once READ_CALENDAR is granted. Otherwise a rationale dialog launches the permission
 * request, and a permanent denial leads to a dialog that opens the app's system settings. Each
 * calendar switch's key is looked up again in calendarsByName, so a toggle reaches the view
 * model's calendar sync model as enable or disable.
 */
package com.torsazo.companion.settings.calendar

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import app.notifications.DensityUtils
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceLayouts
import com.torsazo.companion.settings.ResourceXml
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import result.Result2
import permission.PermissionHelper
import calendar.AccountCalendarGroup
import calendar.CalendarListEntry
import vj.SettingsPreferenceFragment
import java.util.Locale

/**
 * A fragment for managing the calendar sync settings.
 *
 * This fragment lists the calendars of the host phone grouped by account, with a toggle for each
 * calendar to enable or disable its synchronization. It also includes a toggle for Google Calendar
 * synchronization.
 */
class CalendarFragment : SettingsPreferenceFragment(),
  Preference.OnPreferenceChangeListener,
  DefaultLifecycleObserver {
  /**
   * Null when the preferences XML has no preference with key ACCOUNT_ROOT_PREF, so it gets no
   * listener and no binding.
   */
  private var syncSwitch: SwitchPreferenceCompat? = null
  /**
   * Maps each calendar's display name, which is also its preference key, to its entry. A later
   * calendar with the same display name replaces the earlier one. A non-empty map means the list
   * was already built.
   */
  private val calendarsByName: HashMap<String, CalendarListEntry> = HashMap()
  /**
   * Registered in a field initializer because the Activity Result API requires registration before
   * the fragment is created. The granted flag goes to onPermissionResult.
   */
  private val permissionLauncher = registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { granted: Boolean -> onPermissionResult(granted) }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(ResourceXml.calendarPreferences, rootKey)
    syncSwitch = findPreference<SwitchPreferenceCompat?>(ACCOUNT_ROOT_PREF)
    if (syncSwitch != null) {
      syncSwitch!!.onPreferenceChangeListener = this
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without permission, loading waits until onPermissionResult reports a grant.
    if (PermissionHelper.hasPermission(requireActivity(), CALENDAR_PERMISSION)) {
      loadCalendars()
    } else {
      showPermissionRationale()
    }

    // If there is a sync switch, bind it to the calendar sync setting
    if (syncSwitch != null) {
      bindBooleanSetting(syncSwitch!!, SyncApi.SETTING_CALENDAR_SYNC)
    }
  }

  private fun loadCalendars() {
    val calendarLiveData = viewModel.calendars
    // Only the first result is used, because the observer removes itself on arrival.
    calendarLiveData?.observe(viewLifecycleOwner) { result: Result2<List<AccountCalendarGroup>, CalendarFetchError> ->
      // Remove observers
      val calendarLiveData = viewModel.calendars
      calendarLiveData?.removeObservers(viewLifecycleOwner)

      // If already retrieved calendars, do nothing
      if (calendarsByName.size != 0) {
        return@observe
      }

      if (result.isSuccess) {
        val accountCalendars = result.getOrNull()!!
        for (accountCalendar in accountCalendars) {
          val category = PreferenceCategory(requireActivity()).apply {
            title = accountCalendar.accountName
            isIconSpaceReserved = false
            isPersistent = false // Prevent category from being saved in shared preferences
          }
          preferenceScreen.addPreference(category)
          for (calendar in accountCalendar.calendars) {
            val calendarPref = SwitchPreferenceCompat(requireActivity())
            calendarPref.widgetLayoutResource = ResourceLayouts.switchWidget

            // The primary calendar gets a fixed localized title, but its key below is still its
            // displayName.
            if (calendar.isPrimary) {
              calendarPref.title = getString(ProfileStrings.defaultCalendarTitle)
            } else {
              calendarPref.title = calendar.displayName
            }

            // Get rounded corners on calendar icons
            val radius = 4f
            // RoundRectShape takes eight radii, an x and a y for each of the four corners. All are
            // 4 dp in pixels, so on the 16 dp icon each corner is rounded by a quarter of the
            // side.
            val outerR = FloatArray(8) { DensityUtils.dpToPx(radius).toFloat() }
            val roundRectShape = RoundRectShape(outerR, null, null)
            val calendarIcon = ShapeDrawable(roundRectShape)
            calendarIcon.paint.setColor(calendar.color)
            // A ShapeDrawable has no size of its own, so these intrinsic sizes fix the icon at 16
            // dp square.
            calendarIcon.intrinsicWidth = DensityUtils.dpToPx(16f)
            calendarIcon.intrinsicHeight = DensityUtils.dpToPx(16f)

            // Paint icon and set it in preference
            calendarPref.icon = calendarIcon
            // onPreferenceChange uses this key to find the entry in calendarsByName.
            calendarPref.key = calendar.displayName
            calendarPref.isChecked = calendar.isEnabled
            calendarPref.onPreferenceChangeListener = this
            calendarsByName[calendar.displayName] = calendar
            preferenceScreen.addPreference(calendarPref)
          }
        }
      } else {
        // On failure the screen keeps only the sync switch, and the error is just logged.
        Log.e(TAG, "Failed to fetch calendars: " + result.failureValue())
      }
    }
  }

  // Request permission to read calendar db
  private fun requestPermission(dialog: DialogInterface, which: Int) {
    permissionLauncher.launch(CALENDAR_PERMISSION)
  }

  // Callback for ActivityResult contract, handles the result of requestPermission
  private fun onPermissionResult(isGranted: Boolean) {
    if (isGranted) {
      loadCalendars()
    } else {
      // A refusal that can still be asked again does nothing. Only a permanent denial sends the
      // user to settings.
      if (PermissionHelper
          .isPermanentlyDenied(requireActivity(), CALENDAR_PERMISSION)
      ) {
        showSettingsDialog()
      }
    }
  }

  // Show a dialog that leads to the app's settings to grant the calendar permission
  private fun showSettingsDialog() {
    val dialog = MaterialAlertDialogBuilder(requireActivity())
    dialog.setNegativeButton(ProfileStrings.cancel, null)
    // Opens this app's details page in system settings, where the permission can be granted by
    // hand.
    dialog.setPositiveButton(ProfileStrings.openSettings) { dialog, which ->
      val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + requireActivity().packageName)
      )
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
    }
    dialog.setTitle(ProfileStrings.permissionRequiredTitle)
    // The permission label is lowercased with Locale.ROOT so it reads naturally in the middle of
    // the message.
    dialog.setMessage(
      getString(
        ProfileStrings.permissionDeniedMessage,
        getString(ProfileStrings.calendarPermissionLabel).lowercase(Locale.ROOT)
      )
    )
    dialog.show()
  }

  // Show a dialog to explain why we need calendar permission
  private fun showPermissionRationale() {
    val dialog = MaterialAlertDialogBuilder(requireActivity())
    dialog.setNegativeButton(ProfileStrings.cancel, null)
    dialog.setPositiveButton(ProfileStrings.grantPermission) { dialog, which ->
      val superWhich = which
      val superDialog = dialog
      requestPermission(superDialog, superWhich)
    }
    dialog.setTitle(ProfileStrings.permissionRequiredTitle)
    dialog.setMessage(
      getString(
        ProfileStrings.permissionRationaleMessage,
        getString(ProfileStrings.calendarPermissionLabel).lowercase(Locale.ROOT)
      )
    )
    dialog.show()
  }

  /**
   * Returns true in every case, so the preference keeps the new value and its switch moves even
   * when the key is not in calendarsByName.
   */
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    // Disable or enable syncing based on new state
    if (ACCOUNT_ROOT_PREF == preference.key) {
      // Reached from the master switch, which only gets this listener when it was found, so
      // syncSwitch is non-null here.
      bindSwitchPreference(syncSwitch!!, SyncApi.SETTING_CALENDAR_SYNC, newValue as Boolean)
    } else {
      val calendar = calendarsByName[preference.key]
      if (calendar != null) {
        if ((newValue as Boolean)) {
          // If getCalendarSyncModel returns null, the toggle changes only the switch and nothing
          // is sent.
          viewModel.getCalendarSyncModel()?.enable(calendar)
        } else {
          viewModel.getCalendarSyncModel()?.disable(calendar)
        }
      }
    }
    // Apply the update
    return true
  }

  private companion object {
    private const val TAG = "CalendarFragment"
    private const val CALENDAR_PERMISSION = android.Manifest.permission.READ_CALENDAR
    /**
     * Key of the master switch in the preferences XML. Each changed preference's key is compared
     * against it first.
     */
    private const val ACCOUNT_ROOT_PREF = "syncGoogleCalendar"
  }
}
