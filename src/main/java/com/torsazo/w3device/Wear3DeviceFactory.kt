/*
 * Creates a new Wear3Device on each call to createDevice.
 */
package com.torsazo.w3device

import rq.Device

class Wear3DeviceFactory {
    fun createDevice(): Device {
        return Wear3Device()
    }
}
