package com.torsazo.companion.health;

/** Activity-scoped bindings of the health home grid: its card list, adapter, decoration, helper. */
public class AdsHealthModule {
}
