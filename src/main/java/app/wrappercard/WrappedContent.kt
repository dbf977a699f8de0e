package app.wrappercard

/** Payload type: content of a wrapper card (no member is read by its users). */
interface WrappedContent
