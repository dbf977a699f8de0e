/*
 * Inflates the downloaded-watchfaces layout binding, given to the base fragment's constructor as
 * its inflate function.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentDownloadedWatchfaceBinding

internal object InflateBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDownloadedWatchfaceBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDownloadedWatchfaceBinding {
        return FragmentDownloadedWatchfaceBinding.inflate(inflater, parent, attachToParent)
    }
}
