package esim.flow

/**
 * Requests that a carrier's web page makes through its JavaScript bridge and that the web page
 * step hands on to the flow as they come (the step reads only their kind).
 */
object RequestProfile : Event()

object UpdateProgress2 : Event()

object CheckTol : Event()

object RequestGetTolFromOds : Event()

object InitiatePostPurchase : Event()

object SetGoogleServicePackages : Event()

object OnError : Event()
