package app.entrypoint

import dagger.hilt.EntryPoints

object EntryPointResolver {
    /**
     * The entry point's bindings, read from the given Hilt component.
     */
    fun <T> resolve(component: Any, entryPoint: Class<T>): T = EntryPoints.get(component, entryPoint)
}
