// Stand-in for the Health Connect client (not served by any registry): names a value that an
// aggregation computes.
package androidx.health.connect.client.aggregate

class AggregateMetric<T : Any> internal constructor()
