package navigation.args

import routes.NavArgumentsEncoder
import routes.RoutePatternBuilder
import routes.RouteValueEncoder

object DestinationArgs {
    /**
     * All three functions build the same descriptor from destination, then use a new encoder or
     * builder per call.
     */
    fun <T : Any> navArguments(destination: xg.d_2<T>): List<r3.d_2> =
        NavArgumentsEncoder().encode(destination, qj.l_2.b(yg.d_2.d(destination)))

    fun <T : Any> serializeValue(value: T, destination: xg.d_2<T>): String =
        RouteValueEncoder().encode(value, qj.l_2.b(yg.d_2.d(destination)))

    /**
     * Returns null when no pattern can be built.
     */
    fun <T : Any> routePattern(destination: xg.d_2<T>): String? =
        RoutePatternBuilder().build(qj.l_2.b(yg.d_2.d(destination)))
}
