/*
 * Runs EsimSetupNavigator against a real NavHostController whose fragment navigator only records
 * destinations. Its WatchApi is built from reflection proxies that lead from getWatchByPeerId
 * through getEsimModel to manageSubscription, which returns a fake SetupEngine. The engine's
 * current step is backed by a LatestValueStore, so setting a value drives the navigator to a step.
 * The NavController and activity are set before startManagingSubscription, and a step set
 * afterwards must move the graph to its screen.
 */
package app.esim.setup

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.setup.SetupNavigator
import com.google.android.gms.internal.wear_companion.LatestValueStore
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.companion.settings.R
import com.torsazo.companion.settings.esim.EsimStepsActivity
import esim.EsimModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import steps.RetrySetupStep

/** The eSIM steps screen following a watch's subscription-management flow. */
@RunWith(RobolectricTestRunner::class)
class EsimSetupNavigatorTest {
  /** Records the destinations the eSIM graph's fragments are navigated to, without showing them. */
  @Navigator.Name("fragment")
  private class RecordingNavigator : Navigator<NavDestination>() {
    /**
     * A plain NavDestination is enough to carry the ids of the esim_steps graph.
     */
    override fun createDestination() = NavDestination(this)

    /**
     * Returning the destination marks it as navigated to, so currentDestination updates without
     * creating any fragment.
     */
    override fun navigate(
        destination: NavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?,
    ) = destination
  }

  /**
   * The proxy answers each call by method name only, ignoring arguments, and returns null for any
   * method the lambda does not name.
   */
  private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name)
      } as T

  private val steps = LatestValueStore<SetupStepChange>()
  private val engine =
      object : SetupEngine {
        override val currentStep = steps.toCurrentFlowable()

        override fun start() {}

        override fun abort() = abort(false)

        // Abort publishes a finished change that carries no step.
        override fun abort(resetEngine: Boolean) =
            steps.setValue(
                SetupStepChange(null, SetupEngine.TransitionHint.FORWARD, SetupEngine.Status.FINISHED))
      }
  /**
   * Chain: watchApi returns watch, watch returns esimModel, and esimModel returns the engine.
   */
  private val esimModel: EsimModel = answering { if (it == "manageSubscription") engine else null }
  private val watch: PairedWatch = answering { if (it == "getEsimModel") esimModel else null }
  private val watchApi: WatchApi = answering { if (it == "getWatchByPeerId") watch else null }

  @Test
  fun stepOpensItsScreenAndCancelReopensTheSteps() {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val navController = NavHostController(activity)
    // Registered under the name "fragment", it takes the place of the fragment navigator before
    // the graph is set.
    navController.navigatorProvider.addNavigator(RecordingNavigator())
    navController.setGraph(R.navigation.esim_steps)
    val navigator = EsimSetupNavigator(watchApi)
    navigator.setNavController(navController)
    navigator.setActivity(activity)

    navigator.startManagingSubscription("watch1", "8901")
    val retry =
        object : RetrySetupStep() {
          override val carrierName = "Carrier"

          override fun setConfirmationCode(confirmationCode: String) {}

          override fun isAvailable() = true

          override fun onStepStarted(navigator: SetupNavigator) {}
        }
    // An IN_PROGRESS change with the retry step should move the graph to retryStep and expose that
    // same object as currentStep.
    steps.setValue(SetupStepChange(retry, SetupEngine.TransitionHint.FORWARD, SetupEngine.Status.IN_PROGRESS))
    assertEquals(R.id.retryStep, navController.currentDestination!!.id)
    assertSame(retry, navigator.currentStep)

    // Cancelling ends the flow: the screen closes and the steps open again for the same watch.
    navigator.cancelSetup()
    assertTrue(activity.isFinishing)
    val restarted = shadowOf(activity).nextStartedActivity
    assertEquals(EsimStepsActivity::class.java.name, restarted.component!!.className)
    // The restart intent carries the peer id passed to startManagingSubscription.
    assertEquals("watch1", restarted.getStringExtra("peer.id"))
  }
}
