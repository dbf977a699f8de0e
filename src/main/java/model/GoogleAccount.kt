package model

/** A Google account on a watch: its e-mail address and account type. */
data class GoogleAccount(val name: String, val type: String)
