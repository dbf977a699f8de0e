package com.torsazo.companion.settings

import androidx.fragment.app.viewModels

/**
 * Base of the watch settings pages that are not preference screens: the view model of the watch
 * whose peer id the host activity carries ("extra.id").
 */
abstract class BaseFragment : com.torsazo.companion.base.m3.BaseFragment() {

  lateinit var watchViewModelFactory: WatchApiViewModel.AssistedFactory

  val watchViewModel by viewModels<WatchApiViewModel> {
    WatchApiViewModel.provideFactory(watchViewModelFactory, requireActivity().intent.getStringExtra("extra.id")!!)
  }
}
