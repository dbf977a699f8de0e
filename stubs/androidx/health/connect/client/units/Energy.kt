// Stand-in for the Health Connect client (not served by any registry): an amount of energy.
package androidx.health.connect.client.units

class Energy private constructor(val inKilocalories: Double) {
    companion object {
        fun kilocalories(value: Double) = Energy(value)
    }
}
