package stepdetail

/** A comparison of two step periods: the bucket that grew most (-1 for none) and the change in percent. */
data class VsResult(val index: Int, val delta: Int)
