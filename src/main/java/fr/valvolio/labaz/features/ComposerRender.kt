package fr.valvolio.labaz.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Runs [content] in the composition that [this] composer is building, the way a compiled
 * composable lambda body calls its screen: the destination bodies of [NavGraphComposables] are
 * plain Function3 objects that receive the composer as an argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.render(content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(this, 0)

/**
 * A [ComposableLambda] is a Function2, a Function3 and so on at once, so a plain `as` to a Kotlin
 * function type fails its arity check (it finds Function2 first); the cast is left to erasure and
 * the JVM then checks the one interface the caller needs.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ComposableLambda.asContent(): T = this as T
