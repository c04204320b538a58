/*
 * Decodes a serializable value from an Android Bundle. The base class sets `parameterName` from
 * each element name, and each read below looks up that key. A missing key throws
 * NoSuchElementException instead of falling back to a default. Nested classes are decoded by a
 * fresh decoder over the same Bundle, so their fields are looked up by their own names in one flat
 * key space. `decodeValue` is the entry point.
 */
package bundle.codec

import android.os.Bundle
import bundle.naming.NamesEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@ExperimentalSerializationApi
class BundleDecoder(
    private val bundle: Bundle,
    override val serializersModule: SerializersModule = EmptySerializersModule(),
    private val namesEncoder: NamesEncoder = NamesEncoder()
) : AbstractNamedDecoder(namesEncoder) {

    /**
     * A key that is present with a null value decodes as null. An absent key throws, so a nullable
     * field still needs its key to be stored.
     */
    override fun decodeNotNullMark(): Boolean {
        if (bundle.containsKey(parameterName))
            return bundle[parameterName] != null
        else throw NoSuchElementException()
    }

    override fun decodeBoolean(): Boolean {
        // The `containsKey` check is needed because `getBoolean` would return false for a missing
        // key and hide its absence; the numeric reads below use the same check for the same
        // reason.
        if (bundle.containsKey(parameterName))
            return bundle.getBoolean(parameterName)
        else throw NoSuchElementException()
    }

    override fun decodeChar(): Char {
        // A Char is stored as a String. `single()` throws if the string is empty or longer than
        // one character.
        return bundle.getString(parameterName)?.single() ?: throw NoSuchElementException()
    }

    override fun decodeByte(): Byte {
        if (bundle.containsKey(parameterName))
            // A Byte is stored as an Int and truncated to its low 8 bits, so 300 decodes as 44.
            return bundle.getInt(parameterName).toByte()
        else throw NoSuchElementException()
    }

    override fun decodeShort(): Short {
        if (bundle.containsKey(parameterName))
            // A Short is stored as an Int and truncated to 16 bits, so 70000 decodes as 4464.
            return bundle.getInt(parameterName).toShort()
        else throw NoSuchElementException()
    }

    override fun decodeInt(): Int {
        if (bundle.containsKey(parameterName))
            return bundle.getInt(parameterName)
        else throw NoSuchElementException()
    }

    override fun decodeLong(): Long {
        if (bundle.containsKey(parameterName))
            return bundle.getLong(parameterName)
        else throw NoSuchElementException()
    }

    override fun decodeFloat(): Float {
        if (bundle.containsKey(parameterName))
            return bundle.getFloat(parameterName)
        else throw NoSuchElementException()
    }

    @ExperimentalSerializationApi
    override fun decodeDouble(): Double {
        if (bundle.containsKey(parameterName))
            return bundle.getDouble(parameterName)
        else throw NoSuchElementException()
    }

    @ExperimentalSerializationApi
    override fun decodeString(): String {
        return bundle.getString(parameterName) ?: throw NoSuchElementException()
    }

    /**
     * The enum's serial name is used as a JVM class name, and the stored String is matched against
     * the constant names. The result is the matching ordinal. `first` throws
     * NoSuchElementException when no constant matches, and Class.forName throws if the serial name
     * is not a loadable class.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        val enumValue = Class.forName(enumDescriptor.serialName).enumConstants
            .filterIsInstance<Enum<*>>()
            .first { enumValue ->
                enumValue.name == bundle.getString(parameterName)
            }
        return enumValue.ordinal
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        val elementDescriptor = descriptor.getElementDescriptor(index)
        // Inline values and enums are read by this decoder under the outer element's key, which
        // `decodeInlineElement` sets.
        val inline = elementDescriptor.isInline || elementDescriptor.kind == SerialKind.ENUM
        // A non-inline, non-enum element gets a fresh decoder over the same Bundle, so its own
        // element counter starts at 0.
        val decoder = if (inline) decodeInlineElement(descriptor, index) else BundleDecoder(
            bundle,
            serializersModule,
            namesEncoder
        )
        return deserializer.deserialize(decoder)
    }

    /**
     * Entry point: decodes the whole value from this decoder, starting at element 0.
     */
    fun <T> decodeValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)
}
