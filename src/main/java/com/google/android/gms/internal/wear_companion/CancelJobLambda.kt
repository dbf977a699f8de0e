/*
 * Cancels whichever job the controller currently holds, such as the one ControllerInitLambda sets.
 */
package com.google.android.gms.internal.wear_companion

internal class CancelJobLambda(private val controller: GetAccountsControllerImpl) : () -> Unit {

    override fun invoke() = controller.job.cancel()
}
