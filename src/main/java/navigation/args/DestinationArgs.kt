/*
 * Derives navigation data from a serializable destination: argument list, encoded route value or
 * route pattern, using a fresh encoder or builder on each call.
 */
package navigation.args

import routes.NavArgumentsEncoder
import routes.RoutePatternBuilder
import routes.RouteValueEncoder
import androidx.navigation.NamedNavArgument
import kotlinx.serialization.KSerializer

object DestinationArgs {
    fun <T : Any> navArguments(destination: KSerializer<T>): List<NamedNavArgument> =
        NavArgumentsEncoder().encode(destination, destination.descriptor)

    /**
     * Only the descriptor reaches the encoder; the serializer itself only supplies it.
     */
    fun <T : Any> serializeValue(value: T, destination: KSerializer<T>): String =
        RouteValueEncoder().encode(value, destination.descriptor)

    /**
     * The result type allows null, so callers must handle a missing pattern.
     */
    fun <T : Any> routePattern(destination: KSerializer<T>): String? =
        RoutePatternBuilder().build(destination.descriptor)
}
