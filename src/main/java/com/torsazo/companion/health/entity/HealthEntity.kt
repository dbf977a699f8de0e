package com.torsazo.companion.health.entity

/** Payload type: one entry of an entity list card (no member is read by its users). */
interface HealthEntity
