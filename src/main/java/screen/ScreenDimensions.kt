package screen

/**
 * A watch's screen size, as WatchModel.screenDimensions reports it. The code names it only as a
 * type, so it has no members yet.
 */
class ScreenDimensions
