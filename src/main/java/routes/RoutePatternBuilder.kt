package routes

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Builds the argument part of a destination's route pattern: one "/{name}" path segment per
 * argument, in declaration order, so two ids give "/{grantId}/{contestId}" and an object "".
 */
class RoutePatternBuilder {
    /**
     * Returns null when the destination holds something a route cannot carry.
     */
    fun build(descriptor: SerialDescriptor): String? =
        routeArguments(descriptor)?.joinToString(separator = "") { (name, _) -> "/{$name}" }
}
