package summary

/** The days of a month that hold data: one entry a day, at its start. */
class SportDateSummary(val entries: List<Entry>) {
    class Entry(val time: Long)
}
