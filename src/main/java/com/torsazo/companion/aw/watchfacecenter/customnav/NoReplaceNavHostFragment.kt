package com.torsazo.companion.aw.watchfacecenter.customnav

import androidx.navigation.fragment.NavHostFragment

/** The watch-face center's navigation host; the activity sets its graph in code. */
class NoReplaceNavHostFragment : NavHostFragment()
