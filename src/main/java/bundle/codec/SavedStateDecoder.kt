/*
 * Decodes a serializable value from a SavedStateHandle in the same flat, key-per-element way as
 * the Bundle decoder. Each read fetches `parameterName` with a typed `get`. A missing key and a
 * stored null both throw NoSuchElementException. Nested non-inline classes get a fresh decoder
 * over the same handle, and `decodeValue` starts decoding.
 */
package bundle.codec

import androidx.lifecycle.SavedStateHandle
import bundle.naming.NamesEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@ExperimentalSerializationApi
internal class SavedStateDecoder(
    private val savedState: SavedStateHandle,
    override val serializersModule: SerializersModule = EmptySerializersModule(),
    private val namesEncoder: NamesEncoder = NamesEncoder()
) : AbstractNamedDecoder(namesEncoder) {

    /**
     * A present key holding null decodes as null, while an absent key throws. Nullable fields
     * therefore need their key to be stored.
     */
    override fun decodeNotNullMark(): Boolean {
        if (savedState.contains(parameterName))
            return savedState.get<Any>(parameterName) != null
        else throw NoSuchElementException()
    }

    override fun decodeBoolean(): Boolean {
        // Unlike the Bundle version, no `contains` check is needed: `get` returns null for a
        // missing key. A stored value of another type fails with ClassCastException when the
        // result is used as Boolean.
        return savedState.get<Boolean>(parameterName) ?: throw NoSuchElementException()
    }

    override fun decodeChar(): Char {
        // A Char is stored as a one-character String. `single()` throws if it is empty or longer.
        return savedState.get<String>(parameterName)?.single() ?: throw NoSuchElementException()
    }

    override fun decodeByte(): Byte {
        // Byte and Short are both stored as Int and truncated, so 300 decodes as the byte 44.
        return savedState.get<Int>(parameterName)?.toByte() ?: throw NoSuchElementException()
    }

    override fun decodeShort(): Short {
        return savedState.get<Int>(parameterName)?.toShort() ?: throw NoSuchElementException()
    }

    override fun decodeInt(): Int {
        return savedState.get<Int>(parameterName) ?: throw NoSuchElementException()
    }

    override fun decodeLong(): Long {
        return savedState.get<Long>(parameterName) ?: throw NoSuchElementException()
    }

    override fun decodeFloat(): Float {
        return savedState.get<Float>(parameterName) ?: throw NoSuchElementException()
    }

    @ExperimentalSerializationApi
    override fun decodeDouble(): Double {
        return savedState.get<Float>(parameterName)?.toDouble() ?: throw NoSuchElementException()
    }

    @ExperimentalSerializationApi
    override fun decodeString(): String {
        return savedState.get<String>(parameterName) ?: throw NoSuchElementException()
    }

    /**
     * Resolves the enum class by reflection from its serial name and returns the ordinal of the
     * constant whose name equals the stored String. It throws if no constant matches.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        val enumValue = Class.forName(enumDescriptor.serialName).enumConstants
            .filterIsInstance<Enum<*>>()
            .first { enumValue ->
                enumValue.name == savedState.get<String>(parameterName)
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
        // Inline values and enums stay on this decoder and read the outer element's key.
        val inline = elementDescriptor.isInline || elementDescriptor.kind == SerialKind.ENUM
        // A non-inline, non-enum element gets a fresh decoder over the same handle, with its
        // element counter starting at 0.
        val decoder = if (inline) decodeInlineElement(descriptor, index) else SavedStateDecoder(
            savedState,
            serializersModule,
            namesEncoder
        )
        return deserializer.deserialize(decoder)
    }

    /**
     * Entry point: deserializes the full value from this handle, beginning at element 0.
     */
    fun <T> decodeValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

}
