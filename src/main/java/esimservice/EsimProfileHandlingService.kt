package esimservice

/** The eSIM profile handling service's manager, as EsimProfileHandlingServiceManager implements it. */
typealias EsimProfileHandlingService = profilehandling.ProfileHandlingServiceManager
