package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CompletableDeferred

/**
 * An edit request from the user
 *
 * @param requestId an id to match the request to its response
 * @param request the type of edit to be carried out on the wear device
 * @param response a deferred to return the response from the wear device to the handler
 */
internal class EditRequest(
    val requestId: Int,
    val request: EditorRequest,
    val response: CompletableDeferred<ChannelResponse>,
)
