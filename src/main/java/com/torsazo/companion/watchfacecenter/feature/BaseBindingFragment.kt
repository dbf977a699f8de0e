/*
 * Base fragment that inflates a ViewBinding in onCreateView and exposes it as binding until
 * onDestroyView clears it. Once the view is created, it colours the activity's status bar through
 * two hooks that subclasses may override.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.torsazo.companion.aw.watchfacecenter.R
import com.google.android.material.color.MaterialColors

abstract class BaseBindingFragment<VB : ViewBinding>(private val inflateBlock: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB) : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that span.
     */
    protected val binding: VB
        get() = this._binding!!

    protected open fun getStatusBarColor(): Int {
        return MaterialColors.getColor(requireContext(), R.attr.statusBarColor, -1)
    }

    protected open fun isLightStatusBarEnabled(): Boolean {
        return true
    }

    private fun setLightStatusBars(view: View?, lightStatusBars: Boolean) {
        if (view != null) {
            val windowInsetsController = ViewCompat.getWindowInsetsController(view)
            windowInsetsController?.isAppearanceLightStatusBars = lightStatusBars
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflateBlock(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to release the old views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor = getStatusBarColor()
        // true asks for dark status bar icons, suited to a light bar colour.
        setLightStatusBars(requireActivity().window?.decorView, isLightStatusBarEnabled())
    }
}
