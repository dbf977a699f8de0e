package operation

/**
 * No profile is offered for download, so the flow goes on to start a subscription with the
 * carrier: the operation is [provisioning.ActivateSubscription].
 */
typealias Continue = provisioning.ActivateSubscription
