package com.torsazo.android.common.utils

import java.util.Date

/** This millisecond timestamp as a Date, for printing records. */
fun Long.toDate(): Date = Date(this)
