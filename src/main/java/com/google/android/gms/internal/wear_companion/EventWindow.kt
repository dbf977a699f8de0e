package com.google.android.gms.internal.wear_companion

import com.google.common.base.Preconditions
import java.util.Calendar
import java.util.Date

/**
 * The constructor is private, so windows come only from createWindow.
 */
data class EventWindow private constructor(val start: Date, val end: Date) {

    override fun toString(): String = "EventWindow{$start, $end}"

    companion object EventWindowFactory {
        private fun clearTime(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        /**
         * The window starts at local midnight of now and ends on the last millisecond daysSpan days
         * later. For example, day D at 15:30 with a daysSpan of 2 gives D 00:00:00.000 to D+2 23:59:59.999.
         */
        fun createWindow(now: Date, daysSpan: Int): EventWindow {
            Preconditions.checkArgument(daysSpan >= 0)

            val calendar = Calendar.getInstance()

            calendar.time = now
            calendar.add(Calendar.DATE, daysSpan)
            val endDate = calendar.time

            calendar.time = now
            clearTime(calendar)
            val startDate = calendar.time

            calendar.time = endDate
            clearTime(calendar)
            // Adding a day and stepping back one millisecond gives 23:59:59.999 on the end date.
            calendar.add(Calendar.DATE, 1)
            calendar.add(Calendar.MILLISECOND, -1)
            val endWindow = calendar.time

            return EventWindow(startDate, endWindow)
        }
    }
}
