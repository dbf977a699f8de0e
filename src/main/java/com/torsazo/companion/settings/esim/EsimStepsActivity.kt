package com.torsazo.companion.settings.esim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import carrier.CarrierInfo
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.NavigationResources
import com.torsazo.companion.settings.ResourceLayouts

class EsimStepsActivity : EsimStepsActivityBase() {

    companion object {

        /**
         * Passes no ICCID, so onCreate starts the graph at the new-profile destination.
         */
        fun start(context: Context, watchId: String) {
            val intent = Intent(context, EsimStepsActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("peer.id", watchId)
            context.startActivity(intent)
        }

        /**
         * Starts the activity for an existing eSIM profile described by [info].
         *
         * @param context the context
         * @param watchId the watch id
         * @param info the carrier information
         */
        fun startWithInfo(context: Context, watchId: String, info: CarrierInfo) {
            val intent = Intent(context, EsimStepsActivity::class.java)
            // These extra keys must match the ones read back in onCreate and by the fragments; a
            // non-empty "iccid.id" selects the existing-profile start.
            intent.putExtra("peer.id", watchId)
            intent.putExtra("carrier.name", info.carrierName)
            intent.putExtra("extra.enabled", info.enabled)
            intent.putExtra("iccid.id", info.iccid)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = ResourceLayouts.activityEsimSteps


    /**
     * No top-level destinations, so every destination shows the Up button; the fallback listener
     * returns false.
     */
    private val appBarConfiguration = AppBarConfiguration
        .Builder(setOf<Int>())
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = Navigation.findNavController(this, Ids.navHostFragment)
        val navGraph = navController.navInflater.inflate(NavigationResources.esimStepsGraph)
        // isEmpty treats a missing extra (null) and an empty string alike.
        if (TextUtils.isEmpty(intent.getStringExtra("iccid.id"))) {
            // No ICCID given: start with the setup of a new profile.
            navGraph.setStartDestination(Ids.newProfileDestination)
        } else {
            // An ICCID is given: start with the existing profile.
            navGraph.setStartDestination(Ids.existingProfileDestination)
        }
        // The start destination must be chosen before the graph is assigned, because assigning it
        // navigates to the start destination.
        navController.graph = navGraph
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    /**
     * Up acts like Back, so it pops the back stack or finishes on the first screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun setHomeButtonEnabled(enabled: Boolean) {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(enabled)
        }
    }
}
