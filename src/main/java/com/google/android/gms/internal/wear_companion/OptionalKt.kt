/*
 * Wraps any value in a Guava Optional: null becomes absent, anything else present.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional

fun Any?.toOptional(): Optional<Any?> = Optional.fromNullable(this)
