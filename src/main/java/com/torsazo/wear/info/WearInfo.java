package com.torsazo.wear.info;

/** What the phone knows of a watch's system: its Wear OS version number. */
public class WearInfo {
    public long wearVersionNumber;
}
