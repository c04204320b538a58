/*
 * Resolves entry points against the component for the application context rather than the given
 * Context itself.
 */
package app.di

import android.content.Context
import app.component.ComponentProvider
import app.entrypoint.EntryPointResolver

public object EntryPointAccessor {

    @JvmStatic
    public fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        ComponentProvider.getComponent(context.applicationContext)
            .let { EntryPointResolver.resolve(it, entryPoint) }

}
