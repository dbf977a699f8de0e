/*
 * Checks that the activation-code fetch step gets its code from a carrier app's provisioning
 * service, reached through an in-process binder gRPC server. installCarrierApp registers that
 * service and its bind action with the shadow package manager, starts a server that answers
 * provisionDevice with a fixed result code, and routes bindService for the action to the server's
 * binder. fetch then builds the step with proxy stubs, starts it and polls its status on the main
 * looper. When installCarrierApp has not run, no service can be bound and the status must end as
 * UNKNOWN_FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.provisioning.fi.FetchActivationCodeStep.Status
import com.google.common.util.concurrent.MoreExecutors
import esim.activation.ActivationCodeState
import esimmodel.EsimDeviceInfo
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.binder.AndroidComponentAddress
import io.grpc.binder.BinderServerBuilder
import io.grpc.binder.IBinderReceiver
import io.grpc.stub.ServerCalls
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Fi flow's first step asks the carrier app's provisioning service, over binder, for the watch's activation code. */
@RunWith(RobolectricTestRunner::class)
class FiFetchActivationCodeStepTest {
  private val app = RuntimeEnvironment.getApplication()
  private val carrierApp = "com.carrier.fi"
  private val service = ComponentName(carrierApp, "$carrierApp.ProvisioningService")
  private val bindAction = "com.google.android.libraries.wear.companion.esim.action.BIND_WEAR_ESIM_PROVISIONING_SERVICE"
  /**
   * One worker thread runs the step's background work, and stop shuts it down together with the
   * server so no thread outlives the test.
   */
  private val executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
  private var server: Server? = null

  @After
  fun stop() {
    // server stays null in a test that never calls installCarrierApp, hence the ?. call.
    server?.shutdownNow()
    executor.shutdownNow()
  }

  /** The carrier app: its service answers [code], with an activation code for the watch's EID on success. */
  private fun installCarrierApp(code: FetchResultCode) {
    shadowOf(app.packageManager).addServiceIfNotPresent(service)
    shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(bindAction))
    val provisioning =
      ServerServiceDefinition.builder(ProvisionServiceGrpc.SERVICE_NAME)
        .addMethod(
          ProvisionServiceGrpc.provisionDeviceMethod(),
          ServerCalls.asyncUnaryCall { request, response ->
            response.onNext(
              FetchResponse.newBuilder().setResultCode(code).setSimActivationCode("LPA:1\$smdp.example\$${request.eventId}").build()
            )
            response.onCompleted()
          },
        )
        .build()
    val binder = IBinderReceiver()
    // The receiver holds the server's binder only once start() has run, so binder.get() on the
    // next line must come after it.
    server = BinderServerBuilder.forAddress(AndroidComponentAddress.forComponent(service), binder).addService(provisioning).build().start()
    // Any bindService for this action aimed at carrierApp connects to service and to the
    // in-process server's binder.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bindAction).setPackage(carrierApp), service, binder.get())
  }

  /** Starts the step as the Fi flow builds it and waits until the fetch has ended. */
  private fun fetch(state: ActivationCodeState, navigator: StepNavigator): Status {
    // Only getCarrierAppPackage answers, with carrierApp; every other provider method returns
    // null.
    val carrier =
      Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CarrierConfigurationProvider::class.java)) { _, method, _ ->
        if (method.name == "getCarrierAppPackage") carrierApp else null
      } as CarrierConfigurationProvider
    val step =
      FiFetchActivationCodeStep(
        app.getSystemService(TelephonyManager::class.java)!!, app.packageManager, executor, app,
        EsimDeviceInfo("89049032000000000000000000000001", null, "W1", "Maker"), state, AuditModule(), carrier,
        EventLoggerFactory(), CwEsimBuilder(),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StepViewFactory::class.java)) { _, _, _ -> null } as StepViewFactory,
      )
    step.onStepStarted(navigator)
    step.startFetchingActivationCode()
    // Waits at most 20 s. Idling the main looper runs callbacks posted back from the worker and
    // binder threads, and the sleep gives those threads time to work. A status still IN_PROGRESS
    // at the deadline is returned as it is.
    val deadline = System.currentTimeMillis() + 20_000
    while (step.getStatus().currentValue == Status.IN_PROGRESS && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
    // The step is stopped before its last status is read and returned.
    step.onStepStopped()
    return step.getStatus().currentValue!!
  }

  @Test
  fun theCarrierServiceHandsTheActivationCodeAndTheStepFinishes() {
    installCarrierApp(FetchResultCode.SUCCESS)
    val state = ActivationCodeState()
    val navigator = StepNavigator()

    assertEquals(Status.SUCCESS, fetch(state, navigator))
    // The first EsimDeviceInfo value comes back appended to the service's prefix, so the step sent
    // that value as the request's eventId.
    assertEquals("LPA:1\$smdp.example\$89049032000000000000000000000001", state.activationCode)
    assertEquals(1, navigator.finished)
  }

  @Test
  fun aRefusalOrAMissingServiceKeepsTheStepOpen() {
    val navigator = StepNavigator()
    // The carrier app is not installed: its service can't be bound.
    assertEquals(Status.UNKNOWN_FAILURE, fetch(ActivationCodeState(), navigator))

    // The same navigator served the unbound fetch as well, so the count of 0 below covers both
    // failed fetches.
    installCarrierApp(FetchResultCode.TOO_MANY_DEVICES)
    val state = ActivationCodeState()
    assertEquals(Status.TOO_MANY_DEVICES, fetch(state, navigator))
    assertEquals("", state.activationCode)
    assertEquals(0, navigator.finished)
  }
}
