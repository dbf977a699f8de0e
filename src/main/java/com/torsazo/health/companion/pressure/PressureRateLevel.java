package com.torsazo.health.companion.pressure;

/** The stress bands a pressure reading falls in. */
public enum PressureRateLevel {
    RELAX, LOW, MEDIUM, HIGH
}
