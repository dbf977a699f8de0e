package di

import timeshow.TimeShowResponse

/** The device server's answer: whether it succeeded, and the watch model's recommendations. */
class DeviceResponse(val success: Boolean?, val device: TimeShowResponse?)
