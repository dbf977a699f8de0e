package reactive

/** A result that arrives once, as the setup steps name the [Observable] they hand back. */
typealias AsyncResult<T> = Observable<T>
