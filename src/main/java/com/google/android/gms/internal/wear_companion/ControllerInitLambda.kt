/*
 * Starts accountsFlow and stores its job on the controller, replacing any previous reference.
 */
package com.google.android.gms.internal.wear_companion

internal class ControllerInitLambda(private val controller: GetAccountsControllerImpl) : () -> Unit {

    override fun invoke() {
        controller.job = controller.accountsFlow()
    }
}
