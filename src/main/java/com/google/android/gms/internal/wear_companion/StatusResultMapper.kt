/*
 * Maps each ProfileStatus to the ProfileResult returned to callers, one result per status; only
 * ERROR carries data, the given code, with a null code becoming 0.
 */
package com.google.android.gms.internal.wear_companion

class StatusResultMapper private constructor() {
    fun toResult(status: ProfileStatus, code: Int?): ProfileResult =
        when (status) {
            ProfileStatus.OK -> EsimSuccess
            ProfileStatus.NO_DEFAULT_PROFILE_READY -> NoDefaultProfileResult
            ProfileStatus.CONFIRMATION_CODE_NEEDED -> ConfirmationCodeResult
            ProfileStatus.PREVIOUS_REQUEST_NOT_FINISHED -> AckFailure
            ProfileStatus.PROFILE_ALREADY_INSTALLED -> AlreadyInstalledResult
            ProfileStatus.ERROR -> ErrorResult(code ?: 0)
            ProfileStatus.RESOLVABLE_ERROR -> ConfirmationCodeRequired
        }
}
