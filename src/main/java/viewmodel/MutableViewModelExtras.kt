/*
 * Extras that can be written. They start with a copy of the given extras' map entries, and set
 * stores or replaces the value for a key.
 */
package viewmodel

class MutableViewModelExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras) :
    ViewModelExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
