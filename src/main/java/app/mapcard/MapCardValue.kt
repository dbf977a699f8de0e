package app.mapcard

/** Payload type: one value of a map card (no member is read by its users). */
interface MapCardValue
