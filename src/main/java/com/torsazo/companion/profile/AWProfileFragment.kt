package com.torsazo.companion.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Base of the profile page: inflates its views ([binding]) and hands the page to [initView]. */
open class AWProfileFragment : Fragment() {
  protected lateinit var binding: FragmentAwProfileBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentAwProfileBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view)
  }

  open fun initView(view: View) {}
}
