package watchface

/**
 * For explicitly marking the functions, which can only be executed if
 * the [WatchfaceManager] supports adding favorite watchfaces.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FavoriteOnly
