/*
 * Holds data-client dependencies and a coroutine scope for a PhotosCommunicator, plus a validated
 * log tag and a photo path prefix.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

public class PhotosCommunicatorImpl(
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val registerableDataClient: RegisterableDataClient
) : PhotosCommunicator {
  /**
   * Runs on the injected dispatcher; with no Job in that context, CoroutineScope adds one itself.
   */
  private val scope = CoroutineScope(mainCoroutineDispatcher)

  public companion object {
    private val TAG = "PhotosCommunicator".truncateTag().also { TagValidator.validateTag(it) }

    private val PHOTO_PATH_PREFIX = "${PhotoPathConstants.PHOTOS.path}/"
  }
}
