package routes

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Declares the destination's route arguments with the NavType BundleDecoder reads them as:
 * bytes and shorts as Int, chars and enum names as String.
 */
class NavArgumentsEncoder {
    fun <T : Any> encode(destination: KSerializer<T>, descriptor: SerialDescriptor): List<NamedNavArgument> =
        requireNotNull(routeArguments(descriptor)) { "${destination.descriptor.serialName} cannot travel in a route" }
            .map { (name, kind) -> navArgument(name) { type = navTypeOf(kind) } }

    private fun navTypeOf(kind: SerialKind): NavType<*> = when (kind) {
        PrimitiveKind.BOOLEAN -> NavType.BoolType
        PrimitiveKind.BYTE, PrimitiveKind.SHORT, PrimitiveKind.INT -> NavType.IntType
        PrimitiveKind.LONG -> NavType.LongType
        PrimitiveKind.FLOAT -> NavType.FloatType
        else -> NavType.StringType
    }
}
