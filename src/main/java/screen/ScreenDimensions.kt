package screen

/**
 * A watch's screen, as WatchModel.screenDimensions reports it: the code reads only its shape (the
 * watch faces model crops previews to a circle on a round screen).
 */
class ScreenDimensions(val isCircular: Boolean)
