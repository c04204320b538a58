package routes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * The route arguments of a destination, keyed and laid out the way bundle.codec.BundleDecoder
 * reads them back: one flat list in declaration order, a value class under its property's name
 * (holding its wrapped value), a nested class spread into its own properties. Returns null when
 * the destination holds something a route cannot carry (lists, maps, nullable or polymorphic
 * properties, doubles).
 */
@OptIn(ExperimentalSerializationApi::class)
internal fun routeArguments(descriptor: SerialDescriptor): List<Pair<String, SerialKind>>? {
    val arguments = mutableListOf<Pair<String, SerialKind>>()
    for (index in 0 until descriptor.elementsCount) {
        val name = descriptor.getElementName(index)
        var element = descriptor.getElementDescriptor(index)
        if (element.isNullable) return null
        if (element.isInline) element = element.getElementDescriptor(0)
        when (element.kind) {
            PrimitiveKind.DOUBLE -> return null
            is PrimitiveKind, SerialKind.ENUM -> arguments += name to element.kind
            StructureKind.CLASS -> arguments += routeArguments(element) ?: return null
            StructureKind.OBJECT -> Unit
            else -> return null
        }
    }
    return arguments
}
