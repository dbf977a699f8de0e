package reactive

/** Handle of a subscription to an [Observable] or a [StateFlow]; disposing it stops delivery. */
interface Disposable {
    fun dispose()

    val isDisposed: Boolean
}
