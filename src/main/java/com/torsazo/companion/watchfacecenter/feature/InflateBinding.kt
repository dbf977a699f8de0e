package com.torsazo.companion.watchfacecenter.feature

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentDownloadedWatchfaceBinding

/**
 * Passes the generated inflate to the base fragment as a plain function value.
 */
internal object InflateBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDownloadedWatchfaceBinding {

    /**
     * p3 is the attach-to-parent flag, forwarded unchanged.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentDownloadedWatchfaceBinding {
        return FragmentDownloadedWatchfaceBinding.inflate(p1, p2, p3)
    }
}
