package com.torsazo.companion.aw.watchfacecenter.databinding

/** The store detail page's binding: its top bar and the list under the face's header. */
typealias FragmentWatchfaceDetailBinding = watchface.binding.RecyclerTopBarBinding

/** The store search page's binding: the keyword field, history and suggestion rows, results. */
typealias FragmentWatchfaceSearchBinding = watchface.binding.SearchPanelBinding
