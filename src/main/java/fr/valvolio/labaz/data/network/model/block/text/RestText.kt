/*
 * Sealed root for the text node classes; each exposes an optional Type that carries its remote
 * service name.
 */
package fr.valvolio.labaz.data.network.model.block.text

sealed interface RestText {
    val type: Type?

    sealed interface Type {
        val remoteServiceName: String
    }
}
