/*
 * Adapts a Boolean result callback into a no-argument action that reports true.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

class TrueResultAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(true)
    }
}
