/*
 * View binding of the profile page's layout. inflate creates the view tree without attaching it to
 * the parent. The constructor then looks up each named view and fails at once if the layout lacks
 * one.
 */
package com.torsazo.companion.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.torsazo.companion.R

/** Views of the profile page (fragment_aw_profile). */
class FragmentAwProfileBinding private constructor(private val rootView: View) : ViewBinding {
  /**
   * requireViewById throws IllegalArgumentException when the id is absent, so a renamed id fails
   * when the binding is built rather than on first use.
   */
  val notificationCategory: View = ViewCompat.requireViewById(rootView, R.id.notification_category)
  val callSwitch: CompoundButton = ViewCompat.requireViewById(rootView, R.id.call_switch)
  val hcCard: View = ViewCompat.requireViewById(rootView, R.id.hc_card)
  val hcSwitch: CompoundButton = ViewCompat.requireViewById(rootView, R.id.hc_switch)
  val more: View = ViewCompat.requireViewById(rootView, R.id.more)
  val hcDesc: View = ViewCompat.requireViewById(rootView, R.id.hc_desc)
  val hideHcSwitch: CompoundButton = ViewCompat.requireViewById(rootView, R.id.hide_hc_switch)

  override fun getRoot(): View = rootView

  companion object {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentAwProfileBinding =
      FragmentAwProfileBinding(inflater.inflate(R.layout.fragment_aw_profile, parent, false))
  }
}
