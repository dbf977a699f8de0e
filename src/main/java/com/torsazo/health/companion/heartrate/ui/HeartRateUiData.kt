package com.torsazo.health.companion.heartrate.ui

/** Payload type: what a heart-rate card shows (no member is read by its users). */
interface HeartRateUiData
