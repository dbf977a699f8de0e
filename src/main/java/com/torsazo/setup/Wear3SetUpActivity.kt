package com.torsazo.setup

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.torsazo.android.common.utils.Logger
import sdk.CompanionSdk
import setup.SetupNavigator

/**
 * Main activity for watch setup flow.
 * Hosts the NavController and manages setup navigation.
 */
class Wear3SetUpActivity : HiltSetUpActivity() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /** Application-level navigator to coordinate high-level setup flow actions. */
    lateinit var setupNavigator: SetupNavigator

    companion object Launcher {

        /**
         * Start the setup activity without extra data.
         */
        fun start(context: Context) {
            val intent = Intent(context, Wear3SetUpActivity::class.java)
            // A non-Activity context has no task to launch into, so NEW_TASK is required there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Start the setup activity with custom extras.
         *
         * @param context Context to start from.
         * @param extras Bundle of extras to pass to the activity.
         */
        fun startWithExtras(context: Context, extras: Bundle) {
            // Unlike start, this adds no NEW_TASK flag, so the context must be able to start an
            // activity without it.
            val intent = Intent(context, Wear3SetUpActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    /**
     * Checks whether the given [bundle] represents a CaltaVo intent by verifying required extras.
     *
     * @param bundle Bundle from the incoming intent extras.
     * @return `true` if the intent contains all needed CaltaVo extras, `false` otherwise.
     */
    private fun isCaltaVoIntent(bundle: Bundle): Boolean {
        // Check for Bluetooth device extra
        if (!bundle.containsKey(BluetoothDevice.EXTRA_DEVICE)) {
            Logger.debug("Wear3SetUpActivity", "CaltaVo intent does not contain device extra.")
            return false
        }

        // Check for Fast Pair model ID extra
        if (!bundle.containsKey("com.google.android.gms.nearby.discovery.caltavo.MODEL_ID")) {
            Logger.debug("Wear3SetUpActivity", "CaltaVo intent does not contain model ID extra.")
            return false
        }

        // Both keys are present. Their values are not checked here.
        return true
    }

    /**
     * Handles incoming Intents by extracting any extras and ignoring Intents launched from history.
     *
     * @param intent Incoming Intent to process.
     */
    private fun handleIntent(intent: Intent) {
        // An intent relaunched from Recents carries the original extras; treating it as null
        // avoids replaying a finished fast-pair request and falls back to the default flow.
        val bundle: Bundle? = if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Logger.debug("Wear3SetUpActivity", "Ignoring old intent that was redelivered")
            null
        } else {
            intent.extras
        }
        applyIntentExtras(bundle)

    }

    /**
     * Applies the extracted [bundle] to start the appropriate setup flow:
     * - With fast-pair info when available.
     * - Falls back to the default start destination if no extras present or invalid.
     *
     * @param bundle Extracted extras or null.
     */
    private fun applyIntentExtras(bundle: Bundle?) {
        // A null bundle or one missing either fast-pair key takes the default watch-setup path.
        if (bundle != null && isCaltaVoIntent(bundle)) {
            // Fast pair setup flow with provided extras
            setupNavigator.startSetup(bundle)
        } else {
            setupNavigator.startWatchSetup()
            // Ensure default start destination is set
            navController.graph.setStartDestination(R.id.start_pairing_prompt_fragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize NavController from NavHostFragment
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // This must be set before handleIntent, because applyIntentExtras reads
        // navController.graph.
        navController = navHostFragment.navController

        // Inflate and set the navigation graph
        navController.graph = navController.navInflater.inflate(R.navigation.setup)

        // Setup toolbar with NavigationUI
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)  // No drawer layout
            .setFallbackOnNavigateUpListener { false }  // Fallback reports Up as not handled
            .build()
        // Because the fallback listener returns false, Up at the top destination is reported as
        // not handled.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // When the SDK is disabled, launch extras are never applied, but the emulator extra below
        // is still honoured.
        if (CompanionSdk.isEnabled()) {
            // Handle the incoming launch intent for this session
            handleIntent(intent)
        }

        // This runs after handleIntent, so startSetup or startWatchSetup is called before the
        // activity is attached to the navigator.
        setupNavigator.attachActivity(this)
        // Optionally start emulator setup
        if (intent.getBooleanExtra(
                "extra_emulator",
                false
            )
        ) {
            setupNavigator.startEmulatorSetup()
        }
    }

    /**
     * Called when a new Intent is delivered to this activity.
     * Handles fresh setup requests (e.g., from fast-pair).
     *
     * @param intent Newly delivered Intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // getIntent() is not replaced and still returns the launch intent. Only this parameter
        // carries the new extras.
        super.onNewIntent(intent)
        if (CompanionSdk.isEnabled()) {
            handleIntent(intent)
        }
    }

    /**
     * Support up navigation to work with NavigationUI.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Up is treated exactly like Back and is always reported as handled.
        onBackPressed()
        return true
    }

    override fun onPause() {
        // The navigator pauses before super.onPause and resumes after super.onResume, so it only
        // runs while the activity is fully resumed.
        setupNavigator.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        setupNavigator.onResume()
    }

    /**
     * Passes [visible] on to the support action bar, if there is one.
     */
    fun setActionBarVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }
}
