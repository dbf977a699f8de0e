/*
 * Base for eSIM fragments that binds the injected setup navigator to the fragment's own
 * NavController when the fragment is created.
 */
package com.torsazo.companion.settings.esim

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.torsazo.companion.base.m3.BaseFragment
import javax.inject.Inject
import app.esim.setup.EsimSetupNavigator

open class EsimBaseFragment : BaseFragment() {

    @Inject
    lateinit var setupNavigator: EsimSetupNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findNavController throws if the fragment is outside a navigation host.
        setupNavigator.setNavController(findNavController())
    }
}
