package navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

interface NavigationRoute<in I> {

    val arguments: List<NamedNavArgument>
        get() = emptyList()

    val deepLinks: List<NavDeepLink>
        get() = emptyList()

    val basePath: String
        get() = requireNotNull(this::class.simpleName).lowercase()

    val route: String
        get() = buildString {
            append(basePath)
            // Required arguments become path segments and optional ones (nullable or with a default)
            // query parameters: basePath "details" with required id and nullable tab and page gives
            // "details/{id}?tab={tab}&page={page}".
            arguments.forEach { arg ->
                val name = arg.name
                if (arg.argument.isNullable || arg.argument.isDefaultValuePresent) append("${if ('?' in this) '&' else '?'}$name={$name}") else append("/{$name}")
            }
        }

    fun createDeepLinks(route: String) = listOf(
        navDeepLink { uriPattern = "labaz://$route" },
    )
}
