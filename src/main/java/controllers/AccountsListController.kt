package controllers

/** Keeps one watch's Google account list (implemented by GetAccountsController). */
interface AccountsListController {
    /** Binds the controller to the watch's node; a second call must name the same node. */
    fun initialize(nodeId: String)
}
