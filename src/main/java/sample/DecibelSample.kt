package sample

/** The snore frequency (Hz) measured at a time. */
class DecibelSample(val time: Long, val decibel: Int)
