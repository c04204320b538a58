/*
 * Base decoder for flat key-value stores. Each `decodeXxxElement` call turns the element's serial
 * name into a store key with `NamesEncoder`, puts it in `parameterName`, and then calls the
 * subclass's matching primitive read, which uses that key. Element indices are handed out in order
 * until the descriptor runs out. `beginStructure` returns the same instance, so nested structures
 * share the key and the counter unless a subclass creates a fresh decoder for them.
 */
package bundle.codec

import bundle.naming.NamesEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

@ExperimentalSerializationApi
abstract class AbstractNamedDecoder(
    private val namesEncoder: NamesEncoder
) : Decoder, CompositeDecoder {

    /**
     * Key for the next primitive read. It is set by every element method before that read. Reading
     * it before any element has been decoded throws UninitializedPropertyAccessException.
     */
    protected lateinit var parameterName: String
    /**
     * Next index to report. It only grows and is never reset, so one instance walks one descriptor
     * once.
     */
    private var elementIndex: Int = 0

    /**
     * For a descriptor with 3 elements this returns 0, 1 and 2, then DECODE_DONE. Every element is
     * visited in order, including optional ones; nothing is skipped because its key is absent.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        val index = elementIndex
        return if (descriptor.elementsCount > index)
            index.also { elementIndex++ }
        else CompositeDecoder.DECODE_DONE
    }

    /**
     * This method and the ones below share one pattern: set the key from the element name, then
     * delegate to the primitive read.
     */
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeString()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeBoolean()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeByte()
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeShort()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeLong()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeFloat()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeDouble()
    }

    @ExperimentalSerializationApi
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeChar()
    }

    /**
     * Always reports null; it is reached only after the subclass's `decodeNotNullMark` has
     * returned false.
     */
    override fun decodeNull(): Nothing? = null

    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? =
        throw UnsupportedOperationException("Not implemented")

    /**
     * No new state is opened here, so nested fields keep using this instance's element counter.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    /**
     * Nothing to close, because `beginStructure` opened no separate state.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    @ExperimentalSerializationApi
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // An inline or enum element is read under its own element name in the outer descriptor;
        // the returned decoder is this same instance.
        parameterName = namesEncoder.encodeName(descriptor.getElementName(index))
        return decodeInline(descriptor.getElementDescriptor(index))
    }
}
