package navigation

/**
 * Returns basePath, not the full pattern: navigating to the pattern would hand a String argument its
 * own "{name}" placeholder, while basePath lets optional arguments take their defaults.
 */
fun NavigationRoute<*>.getRouteName() = basePath
