package state

/** A value that can be read now and observed as it changes: the SDK's [reactive.StateFlow]. */
typealias ObservedValue<T> = reactive.StateFlow<T>
