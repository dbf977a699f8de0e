package esim.device

/** The eSIM facts a watch publishes, as the eSIM steps name them. */
typealias EsimDeviceInfo = esimmodel.EsimDeviceInfo
