package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Matches on exact class equality, so a subclass request does not use a superclass initializer.
 */
class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> =
        initializers

    /** ViewModelProvider asks with its own extras, which these initializers do not read. */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        create(modelClass, ViewModelExtras.EmptyExtras)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: ViewModelExtras,
    ): T {
        // The last initializer registered for the class decides the result.
        val viewModel = initializers
            .fold(null as ViewModel?) { found, initializer: ViewModelInitializer<*> ->
                return@fold if (initializer.clazz == modelClass) {
                    // Every matching initializer runs, not just the last, so earlier matches still
                    // have side effects.
                    initializer.initializer(extras) as? ViewModel
                } else {
                    found
                }
            }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        return viewModel as T
    }
}
