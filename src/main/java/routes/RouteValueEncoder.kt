package routes

import android.net.Uri
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Fills a destination's route pattern with its values: Grant.Id("42") and Contest.Id("7") give
 * "/42/7". Each value is URI-encoded, so a "/" inside a value stays in its own segment.
 */
class RouteValueEncoder {
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> encode(value: T, descriptor: SerialDescriptor): String {
        val arguments = requireNotNull(routeArguments(descriptor)) { "${descriptor.serialName} cannot travel in a route" }
        val collector = ValueCollector()
        @Suppress("UNCHECKED_CAST")
        collector.encodeSerializableValue(value::class.serializer() as KSerializer<T>, value)
        return collector.values.joinToString(separator = "") { "/" + Uri.encode(it) }
    }

    /**
     * Walks the value in declaration order, as routeArguments walks the descriptor; enums give the
     * constant's name.
     */
    private class ValueCollector : AbstractEncoder() {
        val values = mutableListOf<String>()

        override val serializersModule: SerializersModule = EmptySerializersModule()

        override fun encodeValue(value: Any) {
            values += value.toString()
        }

        override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
            values += enumDescriptor.getElementName(index)
        }
    }
}
