package result

/** The outcome of a Play services task as the SDK's coroutine helpers return it. */
typealias TaskResult<T> = Result<T>
