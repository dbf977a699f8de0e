package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The [ViewModelProvider.Factory] created from a set of [initializers][Initializer] that builds
 * [ViewModel] instances by looking up the [ViewModel] type in the set and invoking the `initializer
 * lambda`.
 *
 * @property initializers A set of [Initializer] that are used to construct [ViewModel] objects.
 * @see [ViewModelFactoryBuilder.build]
 */
public class InitializerViewModelFactory internal constructor(
    private vararg val initializers: Initializer<*>,
) : ViewModelProvider.Factory {
    /**
     * Classes match by equality only, so a subclass of a registered class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return initializers.fold(initial = null as T?) { instance, initializer ->
            when {
                // Every matching initializer runs; the result of the last match is returned.
                initializer.clazz != modelClass -> instance
                else -> initializer.initializer(extras) as? T
            }
        }
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}",
            )
    }
}
