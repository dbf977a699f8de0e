package vj;

import com.torsazo.companion.settings.calendar.CalendarFragment;

/** The fragment component's entry point that injects a {@link CalendarFragment}. */
public interface CalendarFragmentInjector {
    void injectCalendarFragment(CalendarFragment fragment);
}
