/*
 * Each test builds its own ViewModelProvider over an empty ViewModelStore, with a factory that
 * registers two initializers for Named and none for Other, then checks which initializer the
 * provider uses and that a class without one throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * View models made through ViewModelProvider with the factory that InitializerBuilder builds.
 */
@RunWith(RobolectricTestRunner::class)
class InitializerViewModelFactoryTest {
    class Named(val name: String) : ViewModel()
    class Other : ViewModel()

    private fun provider() = ViewModelProvider(
        ViewModelStore(),
        InitializerBuilder().apply {
            addInitializer(Named::class) { Named("first") }
            /**
             * This is registered second for the same class, so the first test expects it to win.
             */
            addInitializer(Named::class) { Named("last") }
        }.build(),
    )

    @Test
    fun theLastInitializerOfAClassMakesItsViewModel() {
        assertEquals("last", provider()[Named::class.java].name)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aClassWithoutInitializerIsRefused() {
        provider()[Other::class.java]
    }
}
