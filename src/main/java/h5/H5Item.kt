package h5

/**
 * One sleep tag (album category) as the sleep server's tag list returns it; the app reads no field
 * of it.
 */
class H5Item
