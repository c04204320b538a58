/*
 * Exposes one shared VectorShape built from Drawables.vectorShape with application resources.
 */
package app.ui.shape

import androidx.compose.ui.graphics.Shape
import appcontext.mainApplicationContext
import app.uikit.Drawables

val shape: Shape = VectorShape(mainApplicationContext.resources, Drawables.vectorShape)
