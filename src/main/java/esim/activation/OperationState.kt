package esim.activation

/** The ODSA operation state under the name the provisioning steps use. */
typealias OperationState = Odsa
