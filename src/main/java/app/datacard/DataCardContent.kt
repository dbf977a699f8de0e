package app.datacard

/** Payload type: content of a data card (no member is read by its users). */
interface DataCardContent
