/*
 * Models server offers as a sealed hierarchy keyed by Kind, so a when over RestOffer can cover
 * each subtype.
 */
package fr.valvolio.labaz.data.network.model

import fr.valvolio.labaz.data.network.model.block.RestContentBlock

/**
 * Represents an Offer received from the server
 */
sealed class RestOffer (
    open val kind: Kind,
) {
    /**
     * Pairs each kind with the string the remote service uses for it.
     */
    enum class Kind(val remoteServiceName: String) {
        StaticCode("static-code"),

        Unknown("unknown")
    }

    /**
     * Singleton offer that carries Kind.Unknown and no data.
     */
    object Unknown: RestOffer (Kind.Unknown)

    /**
     * Not a RestOffer subtype; holds the id and url of an image that StaticCode uses.
     */
    data class Picture(
        val id: String,
        val url: String
    )

    /**
     * Sets its kind to StaticCode through the superclass constructor; the link defaults to not
     * private, with no url or label.
     */
    data class StaticCode (
        val id: String,
        val category: String,
        val title: String,
        val partnerName: String,

        val place : String,

        val price : String,

        val partnerLogo: Picture,
        val thumbnail: Picture,
        val banner: Picture,

        /**
         * Content of the Offer
         */
        val content: List<RestContentBlock>,

        /**
         * Link to a url
         */
        val extlinkPrivate: Boolean = false,
        val extlinkUrl: String? = null,
        val extlinkLabel: String? = null,

        ): RestOffer(Kind.StaticCode)
}
