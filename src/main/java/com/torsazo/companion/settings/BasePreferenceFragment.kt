/*
 * Binds preference widgets on a settings screen to watch settings held by a SettingsManager taken
 * from a view model. Writes go through set() and reads through subscribeTo(). Each result becomes
 * LiveData observed with viewLifecycleOwner, so callbacks stop when the view is destroyed. On a
 * failed write the bind helpers log and show a toast. On a read, a preference is disabled on
 * error, or when the value is absent and has no fallback. watchSettingsModel is assigned in
 * onViewCreated and must be set before any bind call.
 */
package com.torsazo.companion.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.torsazo.android.common.utils.Logger
import settings.SettingsManager
import androidx.core.util.Consumer
import reactive.Observable
import reactive.StateFlow

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

  /**
   * Must be assigned before viewModel is first read, because the factory lambda reads this
   * property when the view model is created.
   */
  lateinit var watchViewModelFactory: WatchApiViewModel.AssistedFactory

  /**
   * Created on first access. The "extra.id" intent extra is force-unwrapped, so if it is missing
   * the first read of viewModel throws NullPointerException.
   */
  val viewModel by viewModels<WatchApiViewModel> {
    WatchApiViewModel.provideFactory(watchViewModelFactory, requireActivity().intent.getStringExtra(
            "extra.id")!!)
  }

  lateinit var watchSettingsModel: SettingsManager

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // If the view model has no settings manager, the method returns and the lateinit field stays
    // unset. Any bind method called afterwards throws UninitializedPropertyAccessException.
    watchSettingsModel = viewModel.watchSettingsModel ?: return
  }

  companion object {
    private const val TAG = "BasePreferenceFragment"
  }

  /**
   * The consumer gets newValue only after the write reports success. On failure the consumer is
   * not called and only a toast is shown, so the caller's list value is not rolled back here.
   */
  fun bindFloatPreference(pref: ListPreference, setting: SettingSpec<Float?>, newValue: Float, newValueConsumer: Consumer<Float?>) {
    val result = watchSettingsModel.set(setting, newValue).toLiveData()
    result.observe(viewLifecycleOwner) { outcome ->
      Logger.logFormat(TAG, "%s, onPreferenceChange: %s", pref.key, outcome)
      if (!outcome.isSuccess()) {
        Toast.makeText(requireContext(), ProfileStrings.CHANGE_FAILED, Toast.LENGTH_SHORT).show()
      } else {
        newValueConsumer.accept(newValue)
      }
    }
  }
/**
 * Same flow as bindFloatPreference for integer settings. newValueConsumer runs only on success.
 */
fun bindIntPreference(pref: ListPreference, setting: SettingSpec<Int?>, newValue: Int, newValueConsumer: Consumer<Int?>) {
  val result = watchSettingsModel.set(setting, newValue).toLiveData()
  result.observe(viewLifecycleOwner) { outcome ->
    Logger.logFormat(TAG, "%s, onPreferenceChange: %s", pref.key, outcome)
    if (!outcome.isSuccess()) {
      Toast.makeText(requireContext(), ProfileStrings.CHANGE_FAILED, Toast.LENGTH_SHORT).show()
    } else {
      newValueConsumer.accept(newValue)
    }
  }
}

 /**
  * Expects the switch to already show newValue when this is called. If the write fails, the switch
  * is set back to !newValue, e.g. true becomes false.
  */
 fun bindSwitchPreference(pref: SwitchPreferenceCompat, setting: SettingSpec<Boolean>, newValue: Boolean) {

  val result = watchSettingsModel.set(setting, newValue).toLiveData()
  result.observe(viewLifecycleOwner) { outcome ->
    Logger.logFormat(TAG, "%s, onPreferenceChange: %s", pref.key, outcome)
    if (!outcome.isSuccess()) {
      // If we failed to set the new setting value, reset the UI.
      pref.setChecked(!newValue)
      Toast.makeText(requireContext(), ProfileStrings.CHANGE_FAILED, Toast.LENGTH_SHORT).show()
    }
  }
}

  /**
   * Each emission from the subscription is handled, so the preference keeps following later
   * changes to the watch setting. Order: error, then absent, then present.
   */
  fun bindFloatSetting(pref: ListPreference, setting: SettingSpec<Float>, consumer: Consumer<Float?>) {
    val result = watchSettingsModel.subscribeTo(setting).toLiveData()

    result.observe(viewLifecycleOwner) { settingResult ->
      Logger.logFormat(TAG, "%s , result is %s", pref.key, settingResult)
      if (settingResult.isError) {
        pref.setEnabled(false)
      } else {
        if (settingResult.isAbsent) {
          // An absent value with a fallback hands the fallback to the consumer but skips setEnabled,
          // keeping whatever enabled state came before.
          if (setting.fallbackValue == null) {
            pref.setEnabled(false)
          } else {
            consumer.accept(setting.fallbackValue!!)
          }
        } else {
          // The consumer runs before setEnabled(true), so the value is applied before setEnabled(true) is called.
          consumer.accept(settingResult.value!!)
          pref.setEnabled(true)
        }
      }
    }
  }

 /**
  * Mirrors bindFloatSetting for integers. For an absent value with a fallback, the consumer gets
  * the fallback and the enabled state is left as it was.
  */
 fun bindIntSetting(pref: ListPreference, setting: SettingSpec<Int>, consumer: Consumer<Int?>) {
  val result = watchSettingsModel.subscribeTo(setting).toLiveData()

  result.observe(viewLifecycleOwner) { settingResult ->
    Logger.logFormat(TAG, "%s , result is %s", pref.key, settingResult)
    if (settingResult.isError) {
      pref.setEnabled(false)
    } else {
      if (settingResult.isAbsent) {
        if (setting.fallbackValue == null) {
          pref.setEnabled(false)
        } else {
          consumer.accept(setting.fallbackValue!!)
        }
      } else {
        consumer.accept(settingResult.value!!)
        pref.setEnabled(true)
      }
    }
  }
}

 /**
  * Like the other readers, but sets the switch directly instead of calling a consumer.
  */
 fun bindBooleanSetting(pref: SwitchPreferenceCompat, setting: SettingSpec<Boolean>) {
  val result = watchSettingsModel.subscribeTo(setting).toLiveData()

  result.observe(viewLifecycleOwner) { settingResult ->
    Logger.logFormat(TAG, "%s , result is %s", pref.key, settingResult)
    if (settingResult.isError) {
      pref.setEnabled(false)
    } else {
      if (settingResult.isAbsent) {
        if (setting.fallbackValue == null) {
          pref.setEnabled(false)
        } else {
          pref.setChecked(setting.fallbackValue!!)
        }
      } else {
        pref.setChecked(settingResult.value!!)
        pref.setEnabled(true)
      }
    }
  }
}

 /**
  * Applies one result right away instead of subscribing. For an absent value with a fallback, the
  * preference is enabled before being checked.
  */
 fun applySwitchSettingResult(preferenceCompat: SwitchPreferenceCompat, setting: SettingSpec<Boolean>,
                              result: SettingResult<Boolean>) {
  if (result.isError) {
    preferenceCompat.setEnabled(false)
  } else {
    if (result.isAbsent) {
      Logger.log(TAG, "subscribeTo  fallbackValue = " + setting.fallbackValue)
      if (setting.fallbackValue == null) {
        preferenceCompat.setEnabled(false)
      } else {
        // Unlike bindBooleanSetting, the fallback path here also calls setEnabled(true).
        preferenceCompat.setEnabled(true)
        preferenceCompat.setChecked(setting.fallbackValue!!)
      }
    } else {
      preferenceCompat.setEnabled(true)
      val isChecked = result.value
      // A present result holding null still gets setEnabled(true) but skips setChecked.
      if (isChecked != null) {
        preferenceCompat.setChecked(isChecked)
      }

    }
  }
}

  /**
   * A null observable returns at once and observes nothing.
   */
  fun bindSwitchResult(preferenceCompat: SwitchPreferenceCompat, newValue: Boolean,
                                 result: Observable<out SuccessOrFailure>?) {
    if (result == null) {
      return
    }
    // Only a successful outcome sets the switch to newValue. No toast is shown on failure here.
    result.toLiveData()?.observe(viewLifecycleOwner) { outcome ->
      Logger.log(TAG, "switch preference change: isSuccess = " + outcome.isSuccess())
      run {
        // A failure never calls setChecked, so the preference keeps its prior value.
        if (outcome.isSuccess()) {
          preferenceCompat.setChecked(newValue)
        }
      }
    }
  }

}
