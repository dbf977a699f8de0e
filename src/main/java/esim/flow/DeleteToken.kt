package esim.flow

/** Event for when the carrier's web page asks to forget the stored entitlement token. */
object DeleteToken : Event()
