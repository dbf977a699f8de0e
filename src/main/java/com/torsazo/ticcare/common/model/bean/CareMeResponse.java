package com.torsazo.ticcare.common.model.bean;

/** The care server's list of care relations; the app reads no field of it. */
public class CareMeResponse {
}
