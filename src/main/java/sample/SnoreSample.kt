package sample

/** One snore reading (dB) at a time; max and min gather the readings of its minute. */
class SnoreSample(var time: Long, val value: Int) {
    var max = 0
    var min = 0
}
