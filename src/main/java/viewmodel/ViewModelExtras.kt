/*
 * A typed key-value bag passed to initializers. Values sit in map under Key instances, and
 * EmptyExtras answers null for every key.
 */
package viewmodel

abstract class ViewModelExtras {

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

    abstract operator fun <T> get(key: Key<T>): T?

    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>
}
