package stream

import com.google.android.gms.internal.wear_companion.CurrentValueSingle

/** The single result of a notification bridge request; null until the request has run. */
typealias ResultStream<T> = CurrentValueSingle<T?>
