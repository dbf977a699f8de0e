package observable

/** A value that arrives once, as the SDK's single-value stream. */
typealias PendingValue<T> = reactive.Observable<T>
