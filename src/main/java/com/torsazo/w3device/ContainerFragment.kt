/*
 * Hosts a two-page pager, the watch list and the device page, under a tab strip, plus a more
 * button whose popup menu starts watch setup, emulator setup or care-code scanning. onCreateView
 * wires the pager adapter, tab titles and button in that order. The scan choice checks the session
 * token first and opens the login screen instead when no token is stored.
 */
package com.torsazo.w3device

import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torsazo.assistant.account.AccountHomeActivity
import com.torsazo.setup.Wear3SetUpActivity
import com.torsazo.ticcare.ui.ScanCareCodeActivity
import fm.DeviceFragment
import session.UserSession
import watchlist.WatchListFragment
import app.util.StatusBarHelper
import yi.R
import zi.FragmentContainerBinding

@Keep
class ContainerFragment : BaseHiltFragment() {

    /**
     * Set only in onCreateView; reading it before the view is created throws.
     */
    private lateinit var binding: FragmentContainerBinding

    /**
     * Read fresh on each access: a null or empty session token means logged out.
     */
    private val isAccountLogin: Boolean
        get() {
            val token = UserSession.getToken()
            return !TextUtils.isEmpty(token)
        }

    private fun showPopupWindow(view: View) {
        val popup = PopupMenu(requireContext(), view)
        popup.menuInflater.inflate(R.menu.menu_container_more, popup.menu)
        val menu = popup.menu
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
            // 遍历菜单项，调整图标间距
            for (item in menu.visibleItems) {
                val icon = item.icon
                if (icon != null) {
                    // Wraps each icon with 4 pixels of inset on the left and right, leaving top
                    // and bottom unchanged.
                    item.icon = InsetDrawable(icon, 4, 0, 4, 0)
                }
            }
        }
        // Returns true for every item, so even an id not matched below counts as handled.
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.action_add_watch) {
                Wear3SetUpActivity.start(requireContext())
            } else if (menuItem.itemId == R.id.action_scan_care_code) {
                if (isAccountLogin)  {
                    startActivity(
                        Intent(
                            requireActivity(),
                            ScanCareCodeActivity::class.java
                        )
                    )
                } else {
                    startLogin()
                }

            } else if (menuItem.itemId == R.id.action_emulator) {
                // Opens the same setup screen as adding a watch, but with the extra_emulator flag
                // set to true.
                val bundle = Bundle()
                bundle.putBoolean("extra_emulator", true)
                Wear3SetUpActivity.startWithExtras(requireContext(), bundle)
            }
            true
        }
        popup.show()
    }

    private fun startLogin() {
        val intent = Intent(requireActivity(), AccountHomeActivity::class.java)
        // Tells the account screen to open its login flow.
        intent.putExtra("key_type", "key_login")
        startActivity(intent)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentContainerBinding.inflate(inflater, container, false)
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        binding.header.setPaddingRelative(0, StatusBarHelper.getStatusBarHeight(), 0, 0)
        binding.viewPager.adapter = ContainerPagerAdapter(this)
        // A limit of 2 covers both pages, so neither is dropped while the other is shown.
        binding.viewPager.offscreenPageLimit = 2
        // attach needs the adapter set above first; titles follow the adapter order, watch list at
        // 0 and device at 1.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = getString(R.string.tab_watch_list)
            } else if (position == 1) {
                tab.text = getString(R.string.tab_device)
            }
        }.attach()
        binding.moreButton.setOnClickListener { view: View -> this@ContainerFragment.showPopupWindow(view) }
        return binding.root
    }

    /**
     * Pages live as fragments tied to the host fragment; any position other than 0 yields the
     * device page.
     */
    class ContainerPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                WatchListFragment()
            } else {
                DeviceFragment()
            }
        }
    }
}
