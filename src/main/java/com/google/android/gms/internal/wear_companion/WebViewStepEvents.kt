package com.google.android.gms.internal.wear_companion

import esim.flow.Event
import provisioning.CompletionStatus

/** The web page requests under the names the web page step reads them by. */
typealias RequestProfile = esim.flow.RequestProfile
typealias UpdateProgress2 = esim.flow.UpdateProgress2
typealias CheckTol = esim.flow.CheckTol
typealias RequestGetTolFromOds = esim.flow.RequestGetTolFromOds
typealias InitiatePostPurchase = esim.flow.InitiatePostPurchase
typealias SetGoogleServicePackages = esim.flow.SetGoogleServicePackages
typealias OnError = esim.flow.OnError

/** The carrier's page started its flow; [onCompleted] is the URL it returns to when done. */
class RequestWebViewStart(val onCompleted: String?)

/** The carrier's ODSA flow ended; [setupState] is how it ended. */
class OdsaFinished(val setupState: State) {
  /** How the flow ended, with the OpenID URL the carrier gave, if any. */
  class State(val openIdUrl: String?) : CompletionStatus()
}

/** The carrier's ODSA flow failed. */
object OdsaError

/** The user left the carrier's ODSA flow. */
object OdsaExit

/** Profiles other than the primary one are enabled on the watch: their ICCIDs. */
class NonPrimaryProfileInstalled(val iccids: List<String>)

/** A web page [event] as the non-primary ICCIDs channel receives it. */
class EventReceived(val event: Event)

/** A web page [event] as the activation events channel receives it. */
class WebEvent(val event: Event)
