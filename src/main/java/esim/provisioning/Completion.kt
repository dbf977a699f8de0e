package esim.provisioning

/** How an ODSA operation ended (or that it is still under way). */
abstract class Completion
