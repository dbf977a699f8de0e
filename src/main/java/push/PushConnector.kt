package push

/** Hands the carrier push messages and push-token changes of the ODSA flows to the SDK. */
interface PushConnector {
  /** A push message arrived. */
  fun onPushMessage(message: String)

  /** The push token was renewed. */
  fun onNewToken()
}
