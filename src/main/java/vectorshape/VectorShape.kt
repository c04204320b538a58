/*
 * Builds a Compose Shape from a vector drawable resource, so an element can be clipped or outlined
 * by the drawable's silhouette. rememberVectorShape loads the ImageVector and keeps one
 * VectorShape for that vector across recompositions. On each outline request, createOutline merges
 * every path in the vector's group tree into one Path and scales it from viewport units to the
 * size asked for.
 */
package vectorshape

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.toPath
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A shape cut out of a vector drawable: the union of the drawable's paths, stretched from its
 * viewport to the size of the shaped element.
 */
@Composable
fun rememberVectorShape(@DrawableRes id: Int): Shape {
    val vector = ImageVector.vectorResource(id)
    // Keyed on the vector, so recompositions reuse the shape while a different vector produces a
    // new one.
    return remember(vector) { VectorShape(vector) }
}

private class VectorShape(private val vector: ImageVector) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        addPaths(vector.root, path)
        // Scales x and y separately. A 24×24 viewport drawn at 48×96 gets factors 2 and 4, so the
        // outline is stretched to the size rather than fitted with its aspect ratio kept.
        path.transform(
            Matrix().apply { scale(size.width / vector.viewportWidth, size.height / vector.viewportHeight) }
        )
        return Outline.Generic(path)
    }

    /**
     * Recurses into nested groups, so paths at any depth are added to target in the order the tree
     * holds them.
     */
    private fun addPaths(group: VectorGroup, target: Path) {
        group.forEach { node ->
            when (node) {
                is VectorGroup -> addPaths(node, target)
                is VectorPath -> target.addPath(node.pathData.toPath())
            }
        }
    }
}
