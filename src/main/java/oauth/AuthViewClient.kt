package oauth

/** The screen that the OAuth flow opens the authorization URL in. */
interface AuthViewClient {
  fun openUrl(url: String)
}
