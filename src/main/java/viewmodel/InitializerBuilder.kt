/*
 * Collects ViewModel initializers, each tied to a class, and builds a factory from them. If a
 * class is added twice, the later initializer wins in that factory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {

    private val initializers =
        mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (ViewModelExtras) -> T,
    ) {
        initializers += ViewModelInitializer(clazz.java, initializer)
    }

    fun build(): ViewModelProvider.Factory {
        // toTypedArray copies the list, so initializers added after build do not reach factories
        // that were already built.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
