/*
 * Function object that builds a Handler bound to the main looper, used as a lazy initializer.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
