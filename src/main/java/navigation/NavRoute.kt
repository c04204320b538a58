package navigation

/**
 * Returns the full pattern with argument placeholders, not just basePath.
 */
fun NavigationRoute<*>.getRouteName() = route
