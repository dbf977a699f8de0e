package com.torsazo.companion.health;

/** Activity-scoped bindings of the medal center. */
public class MedalCenterModule {
}
