package screen

/** A watch's screen as its home info describes it: round or not, and its dimensions. */
data class ScreenInfo(val isCircular: Boolean, val screenDimensions: ScreenDimensions)
