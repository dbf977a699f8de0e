// Stand-in for the Health Connect client (not served by any registry): the locations of a
// workout's route, in time order.
package androidx.health.connect.client.records

import java.time.Instant

class ExerciseRoute(val route: List<Location>) {
    class Location(val time: Instant, val latitude: Double, val longitude: Double)
}
