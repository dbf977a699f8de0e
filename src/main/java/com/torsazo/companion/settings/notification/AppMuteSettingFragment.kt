/*
 * Shows a spinner of filter options above a list of apps with notification switches, for either
 * the watch or the phone depending on the fragment arguments. The latest AppMuteStates from
 * watchViewModel are cached by an observer, and both new states and spinner selections call
 * updateAppStates, which filters the cache and hands the result to the adapter. Switch changes
 * return through onCheckedChanged and become mute or unmute calls on the view model's filtering
 * model. LiveData delivers values only once the view lifecycle has started, after onCreateView has
 * created the binding and adapter that the observer uses.
 */
package com.torsazo.companion.settings.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.CheckedChangeListener
import app.di2.HiltBaseFragment
import app.mute.AppMuteState
import app.mute.AppMuteStates
import app.mute.binding.SpinnerRecyclerBinding
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceLayouts

internal class AppMuteSettingFragment : HiltBaseFragment(), CheckedChangeListener {

    private lateinit var binding: SpinnerRecyclerBinding

    private lateinit var appMuteAdapter: AppMuteAdapter

    /**
     * Decides both which filters the spinner offers and which app type the list keeps.
     */
    private val isWatch: Boolean by lazy {
        NotificationsFragmentArgs.fromBundle(requireArguments()).isWatch
    }

    /**
     * Last filtered list given to the adapter; stays empty until the first states arrive.
     */
    private var appStates: List<AppMuteState> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Null until the first emission, in which case updateAppStates leaves appStates unchanged.
     */
    private var appMuteStates: AppMuteStates? = null

    /**
     * Stores the latest states and rebuilds the list for the currently selected filter.
     */
    private val appMuteStatesObserver = Observer<AppMuteStates> {
        appMuteStates = it!!
        // getOrNull skips filtering when the spinner reports no valid selection, such as a
        // position of -1.
        filteringOptions().getOrNull(binding.scopeSpinner.selectedItemPosition)?.let { option ->
            updateAppStates(option)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpinnerRecyclerBinding.inflate(inflater)

        // If the view model exposes no states, nothing is observed and the list stays empty.
        watchViewModel.appMuteStates?.observe(viewLifecycleOwner, appMuteStatesObserver)

        binding.remappersList.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        appMuteAdapter = AppMuteAdapter(this)
        binding.remappersList.adapter = appMuteAdapter

        setupSpinner()
        return binding.root
    }

    private fun setupSpinner() {
        Logger.d("AppMuteSettingFragment", "isWatch $isWatch")
        // Labels are mapped in the same order as filteringOptions(), so a spinner position indexes
        // straight into that array.
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            ResourceLayouts.item_filter_spinner,
            filteringOptions().map {
                when (it) {
                    FilteringOption.RECENTLY_NOTIFIED -> getString(ProfileStrings.filter_recently_notified)
                    FilteringOption.FREQUENTLY_NOTIFIED -> getString(ProfileStrings.filter_frequently_notified)
                    FilteringOption.ALL_APPS -> getString(ProfileStrings.filter_all_apps)
                    FilteringOption.MUTED_APPS -> getString(ProfileStrings.filter_muted_apps)
                }
            }
        )

        for (item in filteringOptions())
            Logger.d("AppMuteSettingFragment", "filteringOptions name ${item.name}")
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.scopeSpinner.adapter = spinnerAdapter
        binding.scopeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                Logger.d("AppMuteSettingFragment", "onItemSelected name ${filteringOptions()[position].name}")
                // For example, on the watch the options are RECENTLY_NOTIFIED, FREQUENTLY_NOTIFIED
                // and MUTED_APPS, so position 2 selects MUTED_APPS.
                updateAppStates(filteringOptions()[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    // The watch has no "all apps" filter
    fun filteringOptions() = if (isWatch) FilteringOption.values().filter {
        it != FilteringOption.ALL_APPS
    }.toTypedArray() else FilteringOption.values()

    fun updateAppStates(filteringOption: FilteringOption) {
        Logger.d("AppMuteSettingFragment", "updateAppStates, type = ${filteringOption.name}")

        appMuteStates?.let { appMuteStates ->
            appStates = when (filteringOption) {
                FilteringOption.RECENTLY_NOTIFIED -> {
                    appMuteStates.recentlyNotifiedAppMuteStates.filter {
                        // Watch mode keeps only apps of type WATCH, and phone mode keeps every
                        // other type.
                        isWatch && it.app.type == AppType.WATCH || !isWatch && it.app.type != AppType.WATCH
                    }
                }
                FilteringOption.FREQUENTLY_NOTIFIED -> {
                    appMuteStates.frequentlyNotifiedAppMuteStates.filter {
                        isWatch && it.app.type == AppType.WATCH || !isWatch && it.app.type != AppType.WATCH
                    }
                }
                FilteringOption.ALL_APPS -> {
                    appMuteStates.allAppMuteStates.filter {
                        isWatch && it.app.type == AppType.WATCH || !isWatch && it.app.type != AppType.WATCH
                    }
                }
                FilteringOption.MUTED_APPS -> {
                    appMuteStates.allAppMuteStates.filter {
                        // Drawn from allAppMuteStates, so the watch still lists all of its muted
                        // apps even though it offers no ALL_APPS filter.
                        if (isWatch) it.isMuted && it.app.type == AppType.WATCH else it.isMuted && it.app.type != AppType.WATCH
                    }
                }
            }

            appStates.forEach {
                Logger.d("AppMuteSettingFragment", "name = ${it.app.name}, isMuted = ${it.isMuted}")
            }
        }
        // Runs even without cached states, resubmitting the previous list.
        appMuteAdapter.setNewData(appStates)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean, item: AppMuteState?) {
        // An unchecked switch means the app is muted
        val newSwitchState = !isChecked
        Logger.d(
            "AppMuteSettingFragment",
            "onAppItemCheckedChanged ?= ${item?.app?.name}, $newSwitchState "
        )
        // A null item or app is ignored. For example, turning a switch off gives isChecked false,
        // so newSwitchState is true and the app is muted.
        item?.app?.let {
             if(newSwitchState) {
                 watchViewModel.notificationFilteringModel?.muteAppNotifications(it)
             } else {
                 watchViewModel.notificationFilteringModel?.unmuteAppNotifications(it)
             }
        }
    }

    companion object {

    }
}
