package com.torsazo.setup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The setup graph's start destination (`start_pairing_prompt_fragment`), shown until the setup engine's first step
 * opens its screen: it binds the setup navigator to the graph, as each step's screen does, so that the first step is
 * routed.
 */
class StartPairingPromptFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as Wear3SetUpActivity).setupNavigator.bindNavController(findNavController())
    }
}
