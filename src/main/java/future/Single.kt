package future

/** A single value the SDK's APIs hand out asynchronously; its current value may still be unset. */
typealias Single<T> = reactive.Observable<T?>
