package fr.valvolio.labaz.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in the composition that [this] composer is building, the way a compiled
 * composable lambda body calls its screen: the destination bodies of [NavGraphComposables] are
 * plain Function3 objects that receive the composer as an argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.render(content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(this, 0)
