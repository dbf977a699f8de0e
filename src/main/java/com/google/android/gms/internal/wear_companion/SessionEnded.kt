package com.google.android.gms.internal.wear_companion

/**
 * A session that has ended
 *
 * @param status status of the ended session
 */
public data class SessionEnded(
    val status: SessionCommitStatus,
) : Session()
