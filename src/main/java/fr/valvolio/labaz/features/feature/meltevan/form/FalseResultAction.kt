/*
 * Adapts a Boolean result callback into a no-argument action that reports false.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

class FalseResultAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
