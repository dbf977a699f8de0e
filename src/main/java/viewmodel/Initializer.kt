package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Defines a recipe for [initializer], which will create a [ViewModel] instance of type
 * [clazz].
 *
 * @property clazz The type of [ViewModel] to be built.
 * @property initializer The [ViewModel] constructor. This is the code to be ran when the
 *   [ViewModelProvider.Factory.create] method of [InitializerViewModelFactory] is invoked and the
 *   given [CreationExtras] are passed into [initializer] to be used by the [Initializer].
 * @see [ViewModelFactoryBuilder.addInitializer]
 * @see [ViewModelProvider.Factory]
 */
public class Initializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: CreationExtras.() -> T,
)
