/*
 * Hosts a three-tab screen whose pages sit in a ViewPager2 with swiping disabled, so the page
 * changes only from the bottom navigation bar, a broadcast, or selectTab. onViewCreated registers
 * the status receiver, builds the tab list, wires the pager and navigation, observes the home
 * advert and queues a one-time idle check. onDestroyView removes the pager callback and both
 * receiver registrations. The fragments list is shared by setup, the adapter and every tab switch,
 * which look pages up by indexOf, so its order (home, device, account) fixes each page's position.
 */
package com.torsazo.companion.aw.ui.main

import account.AccountInfo
import session.UserSession
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cloud.CloudSyncManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.color.MaterialColors
import com.google.firebase.messaging.FirebaseMessaging
import com.torsazo.android.common.utils.Logger
import com.torsazo.assistant.account.tab.AccountTabFragment
import com.torsazo.companion.R
import com.torsazo.companion.advert.entity.HomeAdvertData
import com.torsazo.companion.sos.base.App
import com.torsazo.companion.aw.databinding.FragmentHomeBinding
import com.torsazo.companion.health.HomeAdvertDialog
import com.torsazo.companion.health.MainViewModel
import com.torsazo.companion.sleep.music.snore.SnoreIntentService
import com.torsazo.w3device.ContainerFragment
import javax.inject.Inject
import login.LoginTask
import logout.LogoutHandler
import logout.LogoutManager
import push.PushApiHelper
import sync.SyncScheduler
import sync.SyncTasks
import app.notifications.ToastUtil
import viewbinding.viewBinding

class HomeFragment : BaseHiltFragment(com.torsazo.companion.at.R.layout.fragment_home) {

    @Inject
    lateinit var alterDialogFactory: dagger.Lazy<AlertDialog>

    /**
     * Provided lazily, so the dialog is only created when get() is first called from
     * showPiiAlterDialog.
     */
    @Inject
    lateinit var piiAlterDialog: dagger.Lazy<AlertDialog>

    /**
     * Passed to LogoutHandler.forceLogout when a token-invalid broadcast arrives.
     */
    @Inject
    lateinit var logOutView: LogoutManager.Listener

    /**
     * Receives the FCM registration token after a successful login.
     */
    @Inject
    lateinit var pushApiHelper: PushApiHelper

    /**
     * The three tab fields are set in setupFragments, either to a fragment restored by the child
     * manager or to a new one. Later code dereferences them with !!, so they must be set before
     * any tab switch.
     */
    private var homeTab: Fragment? = null
    private var deviceTab: Fragment? = null
    private var accountTab: Fragment? = null

    private val binding by viewBinding(FragmentHomeBinding::bind)

    private val mainViewModel by activityViewModels<MainViewModel>()
    private var fragments = ArrayList<Fragment>()

    /**
     * Keeps the bottom navigation in step when the page changes in code. Page position is used
     * directly as the menu index, so the menu items must be in the same order as the fragments
     * list.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.navigation.menu.getItem(position).isChecked = true
        }
    }

    /**
     * Registered twice. The local broadcast manager delivers all six actions, and the application
     * context delivers connectivity changes only, so a connectivity change may reach this receiver
     * by either route.
     */
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action.TOKEN_INVALID" -> {
                    ToastUtil.show(getString(R.string.account_expired))
                    LogoutHandler.forceLogout(logOutView)
                }
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    com.torsazo.android.common.utils.NetworkUtils.refreshNetworkState(App.getInstance())
                }
                "action.LOGOUT" -> {
                    (homeTab as? HealthAnalysisFragment)?.updateCheckLoginTips()
                }
                "action.LOGIN_SUCCESS" -> handleLoginSuccess(context)
                "action.REGION_CHANGE" -> restartActivity()
                "action.SETUP_SUCCESS" -> selectTab(0)
            }
        }
    }

    /**
     * Undoes the registrations made in setupViewPager and setupFragments, so a recreated view does
     * not add a second callback or receiver.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(statusReceiver)
        App.getInstance().unregisterReceiver(statusReceiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Asks Play services to prompt the user if they are missing or out of date. This runs on
        // every resume as well as during setup.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        googleApiAvailability.makeGooglePlayServicesAvailable(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the theme's colorBackground, falling back to white, and recycles the TypedArray
        // before painting the window with that colour.
        val typedValue = requireContext().theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.colorBackground)
        )
        val windowBackgroundColor = typedValue.getColor(0, Color.WHITE)
        typedValue.recycle()
        requireActivity().window.setBackgroundDrawable(ColorDrawable(windowBackgroundColor))

        // setupFragments must run first, because the adapter's item count and the offscreen limit
        // both read the fragments list.
        setupFragments(requireContext())
        setupViewPager()

        // Observed with viewLifecycleOwner so the observer is dropped with the view.
        // loadHomeAdvert is expected to publish the value handled here.
        mainViewModel.getHomeAdvertData().observe(viewLifecycleOwner) { homeAdvertData: HomeAdvertData ->
            handleHomeAdvert(homeAdvertData)
        }
        mainViewModel.loadHomeAdvert()
        scheduleIdleCheck()
    }

    /**
     * Returning true marks the tapped item as selected. The home tab sets the status bar colour to
     * 0, which is transparent, and the other tabs use the surface colour. Each switch jumps
     * straight to the page without a scroll animation.
     */
    private fun handleNavigationItem(item: MenuItem): Boolean {
        when (item.itemId) {
            com.torsazo.companion.at.R.id.navigation_account -> {
                applyDefaultStatusBar()
                binding.viewPager.setCurrentItem(fragments.indexOf(accountTab!!), false)
            }

            com.torsazo.companion.at.R.id.navigation_device -> {
                applyDefaultStatusBar()
                binding.viewPager.setCurrentItem(fragments.indexOf(deviceTab!!), false)
            }

            com.torsazo.companion.at.R.id.navigation_home -> {
                requireActivity().window.statusBarColor = 0
                binding.viewPager.setCurrentItem(fragments.indexOf(homeTab!!), false)
            }
        }

        return true
    }

    /**
     * Runs in this order: refresh the home tab's login tips, run LoginTask, send a local
     * "action.LOGIN" broadcast, start the syncs, then fetch the FCM token. If the fetch fails, the
     * error is logged and no token is uploaded.
     */
    private fun handleLoginSuccess(context: Context) {
        (homeTab as? HealthAnalysisFragment)?.updateCheckLoginTips()
        LoginTask().run()

        LocalBroadcastManager.getInstance(context.applicationContext)
            .sendBroadcast(Intent("action.LOGIN"))
        CloudSyncManager.getInstance().sync()
        SyncTasks.syncAccountData()
        SyncTasks.syncDeviceData()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger.w("HomeActivity", task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }
            pushApiHelper.uploadToken(task.result)
        }
    }

    private fun handleHomeAdvert(homeAdvertData: HomeAdvertData) {
        // TextUtils.isEmpty also treats null as empty, so an advert without an image URL never
        // shows a dialog.
        if (TextUtils.isEmpty(homeAdvertData.imageUrl)) {
            return
        }

        HomeAdvertDialog.show(childFragmentManager, homeAdvertData)
    }

    private fun restartActivity() {
        // Restarts the activity with its own launch intent. FLAG_ACTIVITY_CLEAR_TOP is added to
        // that same intent object.
        val intent = requireActivity().intent
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Index 0 is home, 1 is device and 2 is account. Any other index, or tabs that are not yet set
     * up, leaves the page unchanged.
     */
    private fun selectTab(index: Int) {
        if (deviceTab != null && homeTab != null) {
            when (index) {
                0 -> {
                    requireActivity().window.statusBarColor = 0
                    binding.viewPager.setCurrentItem(fragments.indexOf(homeTab!!), false)
                }
                1 -> {
                    applyDefaultStatusBar()
                    binding.viewPager.setCurrentItem(fragments.indexOf(deviceTab!!), false)
                }
                2 -> {
                    applyDefaultStatusBar()
                    binding.viewPager.setCurrentItem(fragments.indexOf(accountTab!!), false)
                }
            }
        }

    }

    private fun showPiiAlterDialog() {
        piiAlterDialog.get().show()
    }

    private fun applyDefaultStatusBar() {
        val activity = requireActivity()
        // Falls back to 0 (transparent) if the theme does not define colorSurface.
        val statusBarColor = MaterialColors.getColor(activity, R.attr.colorSurface, 0)
        activity.window.statusBarColor = statusBarColor
    }

    private fun hasLoginCredentials(): Boolean {
        // Login counts as present only when both the wwid and the token are non-empty.
        return !TextUtils.isEmpty(UserSession.getWwid()) && !TextUtils.isEmpty(UserSession.getToken())
    }

    private fun scheduleIdleCheck() {
        // The handler runs once the current thread's message queue has no pending work, which
        // keeps the sync and dialog work off the first layout pass.
        Looper.myQueue().addIdleHandler {
            idleCheck()
        }
    }

    private fun idleCheck(): Boolean {
        SyncTasks.syncAccountData()
        SyncTasks.syncDeviceData()
        SyncScheduler.schedule()

        val canUploadUserInfo = AccountInfo.canUploadUserInfo()
        val checkLoginStatus = hasLoginCredentials()

        Logger.d(
            "HomeActivity",
            "onViewCreated canUploadUserInfo = %s, checkLoginStatus = %s ",
            canUploadUserInfo, checkLoginStatus
        )
        // The personal-info dialog is shown only to a logged-in user whose info may not yet be
        // uploaded.
        if (!canUploadUserInfo && checkLoginStatus) {
            showPiiAlterDialog()
        }

        // 鼾声检测
        if (checkLoginStatus) {
            SnoreIntentService.start(requireContext(), "com.torsazo.companion.at.HOME_ACTIVITY")
        }

        // Returning false removes the idle handler, so this check runs once per scheduleIdleCheck
        // call.
        return false
    }

    private fun findChildFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, and by default the item id
        // equals the position. For example, position 1 gives "f1", the restored device tab.
        val tag = "f" + position.toLong()
        return childFragmentManager.findFragmentByTag(tag)
    }

    private fun setupFragments(context: Context) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        googleApiAvailability.makeGooglePlayServicesAvailable(requireActivity())
        val intentFilter = IntentFilter()
        intentFilter.addAction("action.TOKEN_INVALID")
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("action.REGION_CHANGE")
        intentFilter.addAction("action.LOGIN_SUCCESS")
        intentFilter.addAction("action.LOGOUT")
        intentFilter.addAction("action.SETUP_SUCCESS")
        LocalBroadcastManager
            .getInstance(context.applicationContext)
            .registerReceiver(statusReceiver, intentFilter)
        context.applicationContext.registerReceiver(
            statusReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // Cleared so that a recreated view does not append a second set of tabs. Reusing the
        // restored fragments keeps the pager from holding two instances of the same page.
        fragments.clear()
        // 主页
        homeTab = findChildFragment(0) ?: HealthAnalysisFragment()
        fragments.add(homeTab!!)
        // 设备页
        deviceTab = findChildFragment(1) ?: ContainerFragment()
        fragments.add(deviceTab!!)
        // 用户页
        accountTab = findChildFragment(2) ?: AccountTabFragment()
        fragments.add(accountTab!!)
    }

    private fun setupViewPager() {
        // Swiping is off, so pages change only through the navigation listener, broadcasts or
        // selectTab.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int): Fragment {
                // Returns the stored instance instead of building a new one, so the tab fields and
                // the pager's pages stay the same objects.
                return fragments[position]
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // With three tabs the limit is 2, which keeps every page attached while another page is
        // shown.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.navigation.setOnItemSelectedListener {
            handleNavigationItem(it)
        }
    }

    companion object
}
