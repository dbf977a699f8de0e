/*
 * Supplies Calendar objects to dagger: each get() builds a new Calendar.getInstance() for the
 * default time zone and locale, and create() returns the holder's shared factory.
 */
package com.google.android.gms.internal.wear_companion

import java.util.Calendar

class CalendarProvider : dagger.internal.Factory<Calendar> {
    override fun get(): Calendar {
        return getCalendar()
    }

    companion object {
        @JvmStatic
        fun create(): CalendarProvider {
            return CalendarProviderInstanceHolder.getInstance()
        }

        @JvmStatic
        fun getCalendar(): Calendar {
            val instance: Calendar = Calendar.getInstance()
            dagger.internal.Preconditions.checkNotNull(instance)
            return instance
        }
    }
}
