// Stand-in for the Health Connect client (not served by any registry): a percentage value.
package androidx.health.connect.client.units

class Percentage(val value: Double)
