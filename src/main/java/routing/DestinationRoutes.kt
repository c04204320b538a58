package routing

import androidx.navigation.NamedNavArgument
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import navigation.args.DestinationArgs

/**
 * The route parts of a serializable destination class, read from its generated serializer: the
 * argument pattern that follows its host ("/{grantId}"), its navigation arguments and, for an
 * instance, the same part filled with its values ("/42").
 */
@OptIn(InternalSerializationApi::class)
object DestinationRoutes {
    fun <D : Any> navArguments(destination: KClass<D>): List<NamedNavArgument> =
        DestinationArgs.navArguments(destination.serializer())

    fun <D : Any> routePattern(destination: KClass<D>): String =
        requireNotNull(DestinationArgs.routePattern(destination.serializer())) { "${destination.qualifiedName} cannot travel in a route" }

    /**
     * The value is encoded with its own class's serializer; base only bounds its type.
     */
    fun <B : Any> route(value: B, base: KClass<B>): String {
        @Suppress("UNCHECKED_CAST")
        return DestinationArgs.serializeValue(value, value::class.serializer() as KSerializer<B>)
    }
}
