/*
 * Pairs a ViewModel class with the function that builds it from extras; the factory matches on
 * clazz.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (ViewModelExtras) -> T,
)
