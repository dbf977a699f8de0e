package com.torsazo.companion.health;

/** Activity-scoped bindings of the card management screen. */
public class CardManagementModule {
}
