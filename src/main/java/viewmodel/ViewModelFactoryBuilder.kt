package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A builder for [InitializerViewModelFactory]. It captures a set of [Initializer] objects to build
 * a [ViewModelProvider.Factory].
 */
public class ViewModelFactoryBuilder {
    /**
     * Kept in insertion order with duplicates allowed; build copies it, so later additions reach
     * only factories built afterwards.
     */
    private val initializers = mutableListOf<Initializer<*>>()

    /**
     * Adds a mapping from a [clazz] to an [Initializer] to create instances of that
     * [ViewModel].
     *
     * @param clazz The [ViewModel] class to be mapped to
     * @param initializer The lambda that is invoked to when [ViewModel] is requested to be created.
     *   The given lambda's [CreationExtras] receiver contains [extras][CreationExtras]
     *   that were passed into [ViewModelProvider.Factory.create].
     */
    public fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T,
    ) {
        // The Java class is stored because the factory compares it with the requested class; for a
        // duplicated class the last one added wins.
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * Creates a [ViewModelProvider.Factory] based on the provided [initializers].
     *
     * The returned factory is suitable for passing to a
     * [androidx.lifecycle.ViewModelProvider][ViewModelProvider].
     *
     * @return A `ViewModelProvider.Factory` that uses the defined initializers to create new
     *   [ViewModel] instances.
     */
    public fun build(): ViewModelProvider.Factory =
        InitializerViewModelFactory(*initializers.toTypedArray())
}
