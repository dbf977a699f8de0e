package com.torsazo.companion.health.entity;

/** The user's highest medal strength as the medal server returns it; the app reads no field of it. */
public class CurrentMedalStrength {
}
