/*
 * Nests a RestMelteVanForm two levels deep, as data.joForm.
 */
package fr.valvolio.labaz.data.network.model

data class SubscribeToMelteVanBody(val data: Data) {
    data class Data(val joForm: RestMelteVanForm)
}
