package com.torsazo.companion.health.entity;

/** The user's medals as the medal server returns them; the app reads no field of it. */
public class MedalList {
}
