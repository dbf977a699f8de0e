package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler the snore service runs its uploads and their answers on. */
object SchedulerProvider {
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()
}
