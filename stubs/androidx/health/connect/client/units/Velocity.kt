// Stand-in for the Health Connect client (not served by any registry): a speed.
package androidx.health.connect.client.units

class Velocity private constructor(val inMetersPerSecond: Double) {
    companion object {
        fun metersPerSecond(value: Double) = Velocity(value)
    }
}
