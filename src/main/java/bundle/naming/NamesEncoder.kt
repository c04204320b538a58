package bundle.naming

/**
 * Turns a property's serial name into the key its value is stored under in a Bundle or a
 * SavedStateHandle. Navigation stores each argument under its own name, so the key is the name.
 */
class NamesEncoder {
    fun encodeName(name: String): String = name
}
