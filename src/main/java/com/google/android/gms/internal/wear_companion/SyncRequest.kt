package com.google.android.gms.internal.wear_companion

/**
 * A request to the media data item writer: a media value to write, or the deletion of the item.
 * Abstract rather than sealed, so that the Java DeleteDataSync can extend it.
 */
abstract class SyncRequest
