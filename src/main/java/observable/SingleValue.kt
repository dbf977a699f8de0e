package observable

/** A value that arrives once (null until it has), as the live watch-face editor answers its requests. */
typealias SingleValue<T> = reactive.Observable<T?>
