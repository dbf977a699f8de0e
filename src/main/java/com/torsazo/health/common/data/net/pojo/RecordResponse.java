package com.torsazo.health.common.data.net.pojo;

/** A health record as the health data server returns it; the app reads no field of it. */
public class RecordResponse {
}
