package app.component

import android.content.Context
import dagger.hilt.internal.GeneratedComponentManager

object ComponentProvider {
    /**
     * The Hilt component of the application whose context this is.
     */
    fun getComponent(applicationContext: Context): Any =
        (applicationContext as GeneratedComponentManager<*>).generatedComponent()
}
