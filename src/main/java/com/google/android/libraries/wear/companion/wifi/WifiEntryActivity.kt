/*
 * Shows a dialog where the user enters or confirms a Wi-Fi network, and acts as the view for
 * WifiEntryPresenter. onCreate looks up an injector for this class in ServiceRegistry, hands it
 * the activity, and then calls presenter.initFromIntent. The presenter then drives the view
 * methods. showWifiEntryDialog inflates the dialog and binds the lateinit view fields, so
 * setPasswordVisible and showSecurityTypeLayout only work after it has run. Dialog buttons and the
 * security type dropdown report back to the presenter through the listener fields.
 */
package com.google.android.libraries.wear.companion.wifi

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Provider
import res.R
import wifi.entry.BackKeyListener
import wifi.entry.DialogButtonListener
import wifi.entry.SecurityTypeItem
import wifientry.SupportedSecurityTypes
import wifi.entry.WifiEntryPresenter
import wifi.entry.WifiEntryView

/** This is the wifi entry activity which shows as a dialog. */
class WifiEntryActivity : Activity(), WifiEntryView {
  /**
   * Computed once per instance: the tag is truncated and then validated before any logging uses
   * it.
   */
  private val logTag: String = LogFlags.truncateTag("WifiEntryActivity").also { TagValidator.validateTag(it) }

  /**
   * One listener serves both buttons of the retry dialog and receives the activity.
   */
  private val retryClickListener = DialogButtonListener(this)
  /**
   * The positive button reads whatever the SSID and password fields hold at click time. These
   * fields exist only after showWifiEntryDialog has run. Any button other than positive or
   * negative is ignored.
   */
  private val dialogClickListener =
    DialogInterface.OnClickListener { _, which ->
      when (which) {
        DialogInterface.BUTTON_POSITIVE ->
          presenter.addNetwork(ssidEditText.text.toString(), passwordEditText.text.toString())
        DialogInterface.BUTTON_NEGATIVE -> presenter.cancel()
      }
    }
  /**
   * The click position indexes securityTypeItems directly, so the adapter's label list must keep
   * the same order as that list.
   */
  private val securityTypeClickListener =
    AdapterView.OnItemClickListener { parent, view, position, id ->
      presenter.setSecurityType(securityTypeItems[position].securityType)
    }
  /**
   * The soft keyboard is hidden each time the security type field gains focus. Losing focus does
   * nothing.
   */
  private val focusChangeListener =
    View.OnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
      }
    }

  /**
   * Must be assigned before onCreate reaches initFromIntent. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: WifiEntryPresenter

  private lateinit var securityTypeView: AutoCompleteTextView
  private lateinit var passwordEditText: EditText
  private lateinit var ssidEditText: EditText
  private lateinit var securityTypeLayout: View
  private lateinit var passwordLayout: View
  private lateinit var inputMethodManager: InputMethodManager

  /**
   * Rebuilt on each showWifiEntryDialog call, and its order sets the dropdown positions.
   */
  private lateinit var securityTypeItems: MutableList<SecurityTypeItem>

  /**
   * Walks SupportedSecurityTypes.all in order, adds an item for each known type, and returns the
   * index of the initial type, or 0 if it is not found. For example, if all is [NONE, PSK] and the
   * initial type is PSK, the items are None and PSK and the result is 1.
   */
  private fun selectSecurityType(initialSecurityType: WifiSecurityType): Int {
    var initialSelection = 0
    for (securityType in SupportedSecurityTypes.all) {
      when (securityType) {
        WifiSecurityType.SECURITY_WEP -> addSecurityTypeItem(R.string.security_wep, securityType)
        WifiSecurityType.SECURITY_PSK -> addSecurityTypeItem(R.string.security_psk, securityType)
        WifiSecurityType.SECURITY_NONE -> addSecurityTypeItem(R.string.security_none, securityType)
        WifiSecurityType.SECURITY_OWE -> addSecurityTypeItem(R.string.security_owe, securityType)
        WifiSecurityType.SECURITY_SAE -> addSecurityTypeItem(R.string.security_sae, securityType)
        else -> {
          // Unsupported types are only logged, and only at DEBUG. The message is cut into chunks
          // of 4064 minus the tag length, so a 17-character tag gives chunks of 4047.
          if (Log.isLoggable(logTag, Log.DEBUG)) {
            securityType.name
              .let { "We do not support $it" }
              .chunked(4064 - logTag.length)
              .forEach { Log.d(logTag, it) }
          }
        }
      }
      // Checked right after the add, so size minus one is the index of the item just appended.
      if (initialSecurityType === securityType) {
        initialSelection = securityTypeItems.size - 1
      }
    }
    return initialSelection
  }

  private fun addSecurityTypeItem(labelResId: Int, securityType: WifiSecurityType) {
    securityTypeItems.add(SecurityTypeItem(getString(labelResId), securityType))
  }

  override fun showWifiEntryDialog(
    ssid: String,
    initialSecurityType: WifiSecurityType,
    isHidden: Boolean
  ) {
    val dialogView = layoutInflater.inflate(R.layout.wifi_entry_dialog, null)
    passwordEditText = dialogView.findViewById<EditText>(R.id.password_edit_text)!!
    passwordLayout = dialogView.findViewById<View>(R.id.password_layout)!!
    securityTypeLayout = dialogView.findViewById<View>(R.id.security_type_layout)!!

    ssidEditText = dialogView.findViewById<EditText>(R.id.ssid_edit_text)!!

    // Made visible only for hidden networks. Otherwise it keeps the visibility set in the layout.
    val hiddenLayout = dialogView.findViewById<View>(R.id.hidden_network_layout)!!
    if (isHidden) {
      hiddenLayout.visibility = View.VISIBLE
    }

    // A fresh list keeps a repeated call from adding duplicate entries.
    securityTypeItems = ArrayList()
    val initialSelection = selectSecurityType(initialSecurityType)
    val adapter =
      ArrayAdapter(
        this,
        R.layout.security_type_item,
        securityTypeItems.map { it.label }.toMutableList()
      )
    val securityTypeView = dialogView.findViewById<AutoCompleteTextView>(R.id.security_type_view)!!
    securityTypeView.onItemClickListener = securityTypeClickListener
    securityTypeView.onFocusChangeListener = focusChangeListener
    securityTypeView.setAdapter(adapter)
    // Passing false shows the initial label without running the dropdown filter. At least one
    // supported type must have been added, or getItem fails.
    securityTypeView.setText(adapter.getItem(initialSelection), false)
    this.securityTypeView = securityTypeView

    val dialog =
      MaterialAlertDialogBuilder(this, R.style.wifi_entry_dialog)
        .setView(dialogView)
        .setTitle(ssid)
        .setPositiveButton(R.string.connect, dialogClickListener)
        .setNegativeButton(R.string.cancel, dialogClickListener)
        .setOnKeyListener(BackKeyListener(this))
        .create()
    // Touching outside does not dismiss the dialog. The back key goes to BackKeyListener instead.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  override fun setPasswordVisible(visible: Boolean) {
    if (visible) {
      passwordLayout.visibility = View.VISIBLE
    } else {
      // GONE also removes the password row from the layout, not just from view.
      passwordLayout.visibility = View.GONE
    }
  }

  override fun showSecurityTypeLayout() {
    securityTypeLayout.visibility = View.VISIBLE
  }

  override fun showRetryDialog() {
    val dialog =
      MaterialAlertDialogBuilder(this)
        .setTitle(getString(R.string.retry_title))
        .setPositiveButton(R.string.retry, retryClickListener)
        .setNegativeButton(R.string.cancel, retryClickListener)
        .create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Stored here because focusChangeListener needs it later.
    inputMethodManager = getSystemService(InputMethodManager::class.java)!!

    val registry = ServiceRegistry
    registry.ensureInitialized()
    val component = registry.injectorHolder
    val tKey: Class<out Any?>? = WifiEntryActivity::class.java
    // Injectors are keyed by class. A missing provider, or a provider that yields null, stops
    // creation with IllegalArgumentException.
    val injectorProvider = component.getMap()[tKey] as Provider<*>?
    if (injectorProvider == null) {
      throw IllegalArgumentException("Invalid type")
    }
    @Suppress("UNCHECKED_CAST")
    val injector = injectorProvider.get() as ValueSink<WifiEntryActivity>?
    if (injector == null) {
      throw IllegalArgumentException("Invalid type")
    }
    // Hands the activity to the injector. Presenter setup relies on this finishing before the next
    // line runs.
    injector.accept(this)

    presenter.initFromIntent(intent, this)
  }
}
