/*
 * Builds log tags from an object's runtime class name, such as "http:Foo(auth)" or "Foo@" plus its
 * hashCode; each @JvmName function gives Java callers the same tag.
 */
package app.logging.tags

fun Any.withAuthSuffix(): String = "${httpTag()}(auth)"

@JvmName("withAuthSuffixOf")
fun withAuthSuffix(source: Any): String = source.withAuthSuffix()

fun Any.httpTag(): String = "http:${simpleClassName()}"

@JvmName("httpTagOf")
fun httpTag(source: Any): String = source.httpTag()

fun Any.simpleClassName(): String = this::class.java.simpleName

fun Any.identityTag(): String {
    // This uses the object's own hashCode, so equal instances of a class that overrides it get the
    // same tag.
    return "${this::class.java.simpleName}@${hashCode()}"
}

@JvmName("identityTagOf")
fun identityTag(source: Any): String = source.identityTag()
