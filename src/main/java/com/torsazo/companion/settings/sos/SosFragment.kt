/*
 * Runs the SOS settings page for one watch: it shows the stored SOS settings from
 * CompanionSetting, writes each change back there and sends it to the watch through
 * MessageProxyClient, using one path per setting. Opening the view asks the watch for its settings
 * and shows a loading indicator. A local SOS_DATA_UPDATE broadcast then redraws the page from
 * storage and hides the indicator. Up to MAX_CONTACT_COUNT contacts are stored as a JSON array of
 * name and num objects, mirrored in contactNames for their order and contactNumbers for their
 * numbers. The ignoreSwitchChanges flag and the two permission-pending flags carry state between
 * the listeners, the receiver and onResume.
 */
package com.torsazo.companion.settings.sos

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.setting.CompanionSetting
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.wear.msgproxy.MessageProxyClient
import app.mute.binding.SettingsScrollBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.fragment.InjectableFragment
import app.fragment.PinyinComparator
import org.json.JSONArray
import org.json.JSONObject
import permission.PermissionHelper

class SosFragment : InjectableFragment() {

  companion object {
    /**
     * Sent with no payload when the view opens, after which the page stays in its loading state
     * until sosDataReceiver redraws it.
     */
    const val MSG_SOS_SAVE_SETTINGS_PATH = "/companion/ticsos/watch_settings"
    /**
     * Payloads on these paths are UTF-8 text: "true" or "false" for the button and location
     * switches, "-1", "0" or "1" for fall detection, the JSON contact array, or the bare emergency
     * number.
     */
    const val MSG_SOS_BUTTON_TRIGGER_PATH = "/companion/ticsos/button_trigger"
    const val MSG_SOS_FALL_DETECTION_PATH = "/companion/ticsos/fall_detection"
    const val MSG_SOS_SHARE_LOCATION_PATH = "/companion/ticsos/share_location"
    const val MSG_SOS_EDIT_CONTACTS_PATH = "/companion/ticsos/edit_contacts"
    const val MSG_SOS_EDIT_NUMB_PATH = "/companion/ticsos/edit_number"

    /**
     * Number of contact rows on the page; loadSettingsUi reads array indices MAX_CONTACT_COUNT - 1
     * down to MAX_CONTACT_COUNT - 4, that is 3 to 0, so the rows and the four delete icons are
     * tied to this value.
     */
    const val MAX_CONTACT_COUNT = 4
  }

  lateinit var binding: SettingsScrollBinding
  /** The watch whose settings the page shows: every message goes to it alone. */
  private val watchId: String? get() = requireActivity().intent.getStringExtra("extra.id")
  /**
   * Set when location sharing is turned on while fine location or SEND_SMS is missing;
   * sosDataReceiver consumes it and shows the permission dialog.
   */
  private var locationPermissionPending = false
  /**
   * Set by the permission dialog when location is being requested and SEND_SMS is also missing;
   * onResume then requests SMS, because the launcher asks for only one permission per request.
   */
  private var smsPermissionPending = false
  // Suppresses the settings listeners while the UI is refreshed from stored settings
  private var ignoreSwitchChanges = false

  /**
   * Maps each contact name to its number; names are the keys, so two contacts can never share a
   * name.
   */
  private val contactNumbers = LinkedHashMap<String, String>()
  /**
   * Contact names in row order; index i is the row whose delete icon calls removeContact(i).
   */
  private val contactNames = ArrayList<String>()

  private val sosDataReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Rebuilding the UI sets the switches and the fall mode, whose listeners would otherwise run
      // and send the stored values back to the watch.
      ignoreSwitchChanges = true
      loadSettingsUi()
      // Set by translateToSwitch when sharing was turned on without location or SMS permission. The
      // dialog waits until the watch's reply has refreshed the screen.
      if (locationPermissionPending) {
        locationPermissionPending = false
        showLocationPermissionDialog()
      }
      ignoreSwitchChanges = false
    }
  }

  private val pickContactLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleContactPickResult(result)
      }

  private val pickNumberLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleNumberPickResult(result)
      }

  private val permissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Logger.debug("SosFragment", "requestPermission result %s", isGranted)
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = SettingsScrollBinding.inflate(inflater)
    // The page shows and stores its own watch's settings.
    CompanionSetting.setSosWatch(watchId)
    // Registered once the view exists and unregistered in onDestroy.
    registerSosDataReceiver()
    return binding.root
  }

  override fun onDestroy() {
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(sosDataReceiver)
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Runs when the location permission prompt closes and the fragment resumes, so the SMS request
    // follows the location request instead of overlapping it.
    if (smsPermissionPending) {
      smsPermissionPending = false
      permissionLauncher.launch(Manifest.permission.SEND_SMS)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Fills the controls from storage before any listener is set, so this first fill sends nothing
    // to the watch.
    loadSettingsUi()
    MessageProxyClient.getInstance().sendMessage(watchId, MSG_SOS_SAVE_SETTINGS_PATH, null)
    showLoading(getString(ProfileStrings.loading))
    binding.translateFromLabel.setOnClickListener { pickContact() }
    binding.telltimeSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (ignoreSwitchChanges) {
        return@setOnCheckedChangeListener
      }
      CompanionSetting.setSosButtonPress(isChecked)
      showLoading(getString(ProfileStrings.syncing))
      MessageProxyClient.getInstance()
          .sendMessage(watchId, MSG_SOS_BUTTON_TRIGGER_PATH, isChecked.toString().toByteArray())
    }
    binding.translateToSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (ignoreSwitchChanges) {
        return@setOnCheckedChangeListener
      }
      // Sharing needs at least one contact. Unchecking the switch here runs this listener again
      // with false, which stores and sends false, and then the user is offered to add a contact.
      if (isChecked && contactNames.isEmpty()) {
        binding.translateToSwitch.isChecked = false
        showContactPermissionRationale()
        return@setOnCheckedChangeListener
      }
      // For example, with location granted but SEND_SMS denied, turning sharing on sets the flag
      // to true; turning it off always clears it.
      locationPermissionPending =
          isChecked &&
              (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                  !hasPermission(Manifest.permission.SEND_SMS))
      CompanionSetting.setSosShareLocation(isChecked)
      showLoading(getString(ProfileStrings.syncing))
      MessageProxyClient.getInstance()
          .sendMessage(watchId, MSG_SOS_SHARE_LOCATION_PATH, isChecked.toString().toByteArray())
    }
    binding.onScreenOffSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (ignoreSwitchChanges) {
        return@setOnCheckedChangeListener
      }
      // The fall mode choices can only be used while detection is on.
      binding.dialogLanguageGroup.isEnabled = isChecked
      binding.switchOnce.isEnabled = isChecked
      binding.switchAlways.isEnabled = isChecked
      // Off sends -1. On sends 0 when switch_once is checked and otherwise 1, which includes the
      // case where no mode button is checked yet.
      val value = if (!isChecked) {
        CompanionSetting.setSosFallType(-1)
        -1
      } else {
        if (binding.dialogLanguageGroup.checkedRadioButtonId == Ids.switch_once) 0 else 1
      }
      showLoading(getString(ProfileStrings.syncing))
      CompanionSetting.setSosFallType(value)
      MessageProxyClient.getInstance()
          .sendMessage(watchId, MSG_SOS_FALL_DETECTION_PATH, value.toString().toByteArray())
    }
    binding.dialogLanguageGroup.setOnCheckedChangeListener { _, _ ->
      if (ignoreSwitchChanges) {
        return@setOnCheckedChangeListener
      }
      // Picking a mode sends 0 for switch_once and 1 for any other button.
      val value = if (binding.dialogLanguageGroup.checkedRadioButtonId == Ids.switch_once) 0 else 1
      showLoading(getString(ProfileStrings.syncing))
      CompanionSetting.setSosFallType(value)
      MessageProxyClient.getInstance()
          .sendMessage(watchId, MSG_SOS_FALL_DETECTION_PATH, value.toString().toByteArray())
    }
    binding.phonecallingLayout.setOnClickListener {
      // handleNumberPickResult reads the chosen number from the result's e_num extra.
      val intent = Intent(requireActivity(), PickerSosNumberActivity::class.java)
      pickNumberLauncher.launch(intent)
    }
    binding.translateFromIcon.setOnClickListener {
      // Each delete icon removes the contact at its row index, from 0 for the first row to 3 for
      // the fourth, after the user confirms in a dialog.
      MaterialAlertDialogBuilder(requireActivity())
          .setMessage(ProfileStrings.sosDeleteContactMessage)
          .setPositiveButton(ProfileStrings.delete) { _, _ -> removeContact(0) }
          .setNegativeButton(ProfileStrings.cancel) { _, _ -> }
          .show()
    }

    binding.fastforwardIcon.setOnClickListener {
      MaterialAlertDialogBuilder(requireActivity())
          .setMessage(ProfileStrings.sosDeleteContactMessage)
          .setPositiveButton(ProfileStrings.delete) { _, _ -> removeContact(1) }
          .setNegativeButton(ProfileStrings.cancel) { _, _ -> }
          .show()
    }

    binding.translateIcon.setOnClickListener {
      MaterialAlertDialogBuilder(requireActivity())
          .setMessage(ProfileStrings.sosDeleteContactMessage)
          .setPositiveButton(ProfileStrings.delete) { _, _ -> removeContact(2) }
          .setNegativeButton(ProfileStrings.cancel) { _, _ -> }
          .show()
    }
    binding.optionIcon.setOnClickListener {
      MaterialAlertDialogBuilder(requireActivity())
          .setMessage(ProfileStrings.sosDeleteContactMessage)
          .setPositiveButton(ProfileStrings.delete) { _, _ -> removeContact(3) }
          .setNegativeButton(ProfileStrings.cancel) { _, _ -> }
          .show()
    }
    // A long press calls the stored emergency number directly with ACTION_CALL; returning true
    // consumes the long press in every case.
    binding.translateFromLabel.setOnLongClickListener {
      val number = CompanionSetting.getSosEmergencyNum()
      // Without a number or the call permission nothing is called.
      if (TextUtils.isEmpty(number) || !hasPermission(Manifest.permission.CALL_PHONE)) {
        return@setOnLongClickListener true
      }
      val intent = Intent(Intent.ACTION_CALL)
      intent.data = Uri.parse("tel:" + number)
      startActivity(intent)
      true
    }
  }

  /**
   * Redraws every control from CompanionSetting and rebuilds contactNames and contactNumbers from
   * the stored JSON. Both are cleared first, because a refresh would otherwise append duplicate
   * entries.
   */
  private fun loadSettingsUi() {
    hideLoading()
    contactNames.clear()
    contactNumbers.clear()
    binding.telltimeSwitch.isChecked = CompanionSetting.getSosButtonPress()
    val fallType = CompanionSetting.getSosFallType()
    // -1 means detection is off; 0 checks switchOnce and any other value checks switchAlways.
    val enabled = fallType != -1
    binding.onScreenOffSwitch.isChecked = enabled
    binding.dialogLanguageGroup.isEnabled = enabled
    binding.switchOnce.isEnabled = enabled
    binding.switchAlways.isEnabled = enabled
    if (enabled) {
      if (fallType == 0) {
        binding.switchOnce.isChecked = true
      } else {
        binding.switchAlways.isChecked = true
      }
    }
    binding.phonecallingTitle.text = CompanionSetting.getSosEmergencyNum()
    binding.translateToSwitch.isChecked = CompanionSetting.getSosShareLocation()
    val sosContacts = CompanionSetting.getSosContacts()
    // An empty or missing contact list hides all four rows.
    if (TextUtils.isEmpty(sosContacts)) {
      binding.translateFromLayout.visibility = View.GONE
      binding.fastforwardLayout.visibility = View.GONE
      binding.translateToggle.visibility = View.GONE
      binding.optionLayout.visibility = View.GONE
    } else {
      // Rows are filled from the last contact down, so contactNames keeps the stored order
      val array = JSONArray(sosContacts)
      val length = array.length()
      // With four or more entries, only indices 0 to 3 are shown, and the add-contact label is
      // dimmed and disabled so that no fifth contact can be picked.
      if (length >= MAX_CONTACT_COUNT) {
        binding.optionLayout.visibility = View.VISIBLE
        val json = array.getJSONObject(MAX_CONTACT_COUNT - 1)
        val name = json.getString("name")
        val number = json.getString("num")
        contactNames.add(0, name)
        contactNumbers[name] = number
        binding.optionTitle.text = name
        binding.optionSubtitle.text = number
        binding.translateFromLabel.isEnabled = false
        binding.translateFromLabel.alpha = 0.5f
      } else {
        binding.optionLayout.visibility = View.GONE
        binding.translateFromLabel.isEnabled = true
        binding.translateFromLabel.alpha = 1.0f
      }

      if (length >= MAX_CONTACT_COUNT - 1) {
        binding.translateToggle.visibility = View.VISIBLE
        val json = array.getJSONObject(MAX_CONTACT_COUNT - 2)
        val name = json.getString("name")
        val number = json.getString("num")
        contactNames.add(0, name)
        contactNumbers[name] = number
        binding.translateTitle.text = name
        binding.translateSubtitle.text = number
      } else {
        binding.translateToggle.visibility = View.GONE
      }

      // For example, with two entries the first two blocks are skipped. Index 1 is added and then
      // index 0 is added in front of it, which gives contactNames as entry0, entry1, with rows one
      // and two visible.
      if (length >= MAX_CONTACT_COUNT - 2) {
        binding.fastforwardLayout.visibility = View.VISIBLE
        val json = array.getJSONObject(MAX_CONTACT_COUNT - 3)
        val name = json.getString("name")
        val number = json.getString("num")
        contactNames.add(0, name)
        contactNumbers[name] = number
        binding.fastforwardTitle.text = name
        binding.fastforwardSubtitle.text = number
      } else {
        binding.fastforwardLayout.visibility = View.GONE
      }

      if (length >= MAX_CONTACT_COUNT - 3) {
        binding.translateFromLayout.visibility = View.VISIBLE
        val json = array.getJSONObject(MAX_CONTACT_COUNT - 4)
        val name = json.getString("name")
        val number = json.getString("num")
        contactNames.add(0, name)
        contactNumbers[name] = number
        binding.translateFromTitle.text = name
        binding.translateFromSubtitle.text = number
      } else {
        binding.translateFromLayout.visibility = View.GONE
      }
    }
  }


  /**
   * Opens a phone-number picker. launch throws when no app handles ACTION_PICK for phone data, and
   * a toast is shown instead.
   */
  private fun pickContact() {
    try {
      val intent = Intent(Intent.ACTION_PICK)
      intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
      pickContactLauncher.launch(intent)
    } catch (e: Exception) {
      Toast.makeText(
          requireContext(),
          ProfileStrings.noContactApp,
          Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * The remaining contacts move up one row, are saved in their order, and the whole new list is
   * sent to the watch.
   */
  private fun removeContact(index: Int) {
    val name = contactNames.removeAt(index)
    contactNumbers.remove(name)
    val sosContacts = saveContacts()

    // Location sharing has no one to notify without contacts. If the switch was on, unchecking it
    // runs its listener, which stores and sends false.
    if (contactNames.isEmpty()) {
      binding.translateToSwitch.isChecked = false
    }
    showLoading(getString(ProfileStrings.syncing))
    MessageProxyClient.getInstance()
        .sendMessage(watchId, MSG_SOS_EDIT_CONTACTS_PATH, sosContacts.toByteArray())
  }

  private fun hasPermission(permission: String): Boolean =
      PermissionHelper.hasPermission(requireActivity(), permission)

  /**
   * Serialises contactNames in order, each with its number, for example
   * [{"name":"Ann","num":"123"}]; it stores the result and returns the same text for sending.
   */
  private fun saveContacts(): String {
    val array = JSONArray()
    for (name in contactNames) {
      val pair = JSONObject()
      pair.put("name", name)
      pair.put("num", contactNumbers[name])
      array.put(pair)
    }
    val sosContacts = array.toString()
    CompanionSetting.setSosContacts(sosContacts)
    return sosContacts
  }

  private fun showContactPermissionRationale() {
    MaterialAlertDialogBuilder(requireActivity())
        .setMessage(ProfileStrings.sosNoContactMessage)
        .setPositiveButton(ProfileStrings.addContact) { _, _ -> pickContact() }
        .setNegativeButton(ProfileStrings.notNow) { _, _ -> }
        .show()
  }

  /**
   * Asks for fine location first and leaves SMS to onResume if it is also missing. With location
   * already granted only SEND_SMS is requested, and with both granted nothing is requested.
   */
  private fun showLocationPermissionDialog() {
    MaterialAlertDialogBuilder(requireActivity())
        .setMessage(ProfileStrings.sosLocationPermissionMessage)
        .setPositiveButton(ProfileStrings.ok) { _, _ ->
          if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            smsPermissionPending = !hasPermission(Manifest.permission.SEND_SMS)
          } else {
            if (!hasPermission(Manifest.permission.SEND_SMS)) {
              permissionLauncher.launch(Manifest.permission.SEND_SMS)
            }
          }
        }
        .show()
  }

  private fun registerSosDataReceiver() {
    // Only broadcasts sent through this app's LocalBroadcastManager reach the receiver.
    val filter = IntentFilter("com.torsazo.wear.action.SOS_DATA_UPDATE")
    LocalBroadcastManager.getInstance(requireContext())
        .registerReceiver(sosDataReceiver, filter)
  }

  private fun handleContactPickResult(result: ActivityResult) {
    // A cancelled pick, or a result without a contact URI, changes nothing.
    if (result.resultCode != Activity.RESULT_OK) {
      return
    }
    if (result.data == null || result.data!!.data == null) {
      return
    }
    val contactUri = result.data!!.data
    val cursor =
        requireContext()
            .contentResolver
            .query(
                contactUri!!,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                ),
                null,
                null,
                null,
            )
    var changed = false
    var sosContacts: String? = CompanionSetting.getSosContacts()
    // Only the first row of the picked contact is read; with no row, nothing is saved or sent.
    if (cursor != null && cursor.moveToFirst()) {
      val nameIndex =
          cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
      val numberIndex =
          cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
      val rawName = cursor.getString(nameIndex)
      // Spaces are stripped from both name and number, so "Ann Lee" and "AnnLee" count as the same
      // contact.
      val name = rawName.replace(" ", "")
      val rawNumber = cursor.getString(numberIndex)
      val number = rawNumber.replace(" ", "")
      // A name already in the list is ignored: its old number is kept and nothing is sent. A new
      // name is added, the list is re-sorted with PinyinComparator, and then it is saved.
      if (!contactNames.contains(name)) {
        contactNumbers[name] = number
        contactNames.add(name)
        contactNames.sortWith(PinyinComparator())
        sosContacts = saveContacts()
        changed = true
      }
    }
    cursor?.close()
    // sosContacts is non-null here, because saveContacts set it whenever changed became true.
    if (changed) {
      showLoading(getString(ProfileStrings.syncing))
      MessageProxyClient.getInstance()
          .sendMessage(watchId, MSG_SOS_EDIT_CONTACTS_PATH, sosContacts!!.toByteArray())
    }
  }

  private fun handleNumberPickResult(result: ActivityResult) {
    // Only an OK result carrying an e_num extra updates the number; in every other case the stored
    // number stays as it was.
    if (result.resultCode == Activity.RESULT_OK) {
      if (result.data != null &&
          result.data!!.getStringExtra("e_num") != null
      ) {
        val number: String? = result.data?.getStringExtra("e_num")
        CompanionSetting.setSosEmergencyNum(number)
        binding.phonecallingTitle.setText(number)
        showLoading(getString(ProfileStrings.syncing))
        MessageProxyClient.getInstance()
            .sendMessage(watchId, MSG_SOS_EDIT_NUMB_PATH, number!!.toByteArray())
      }
    }
  }
}
