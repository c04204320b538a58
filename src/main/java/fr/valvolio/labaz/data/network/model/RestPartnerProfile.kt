/*
 * Models a partner profile as the network layer receives it, nesting a contact record, logo and
 * cover pictures, and activities that each carry a category, family and addresses.
 */
package fr.valvolio.labaz.data.network.model

data class RestPartnerProfile(
    val id: String,
    val name: String,
    val description: String,
    val logo: Picture?,
    val covers: List<Picture>,
    val contact: Contact,
    val activities: List<Activity>,
    val registerAddresses: List<RestAddress> = emptyList(),
    val activityAddresses: List<RestAddress> = emptyList(),
) {
    /**
     * Each activity carries its own address list, which defaults to empty like the profile's
     * register and activity address lists.
     */
    data class Activity(
        val id: String,
        val label: String,
        val category: AbridgedCategory,
        val family: AbridgedFamily,
        val addresses: List<RestAddress> = emptyList(),
    ) {
        /**
         * Category and family hold only an id and a label.
         */
        data class AbridgedCategory(
            val id: String,
            val label: String
        )

        data class AbridgedFamily(
            val id: String,
            val label: String
        )
    }

    /**
     * Website may be null; telephone and email are required.
     */
    data class Contact(
        val telephone: String,
        val email: String,
        val website: String?,
    )

    data class Picture(
        val id: String,
        val url: String
    )
}
