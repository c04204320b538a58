/*
 * A ticket whose attachment is a RestGrant or null. Only kind must be given; every other field
 * falls back to null, zero or Unspecified contact preferences.
 */
package fr.valvolio.labaz.data.network.model.ticket

import fr.valvolio.labaz.data.network.model.block.RestGrant

import java.time.ZonedDateTime

/**
 * As a data class, its equality and copy cover all twelve fields, including attachment and data.
 */
data class RestDalriDor(
    override val kind: RestTicket.Kind,
    override val id: String? = null,
    override val amount: Int = 0,
    override val ownerId: String? = null,
    override val relatedToId: String? = null,
    override val receiverId: String? = null,
    override val code: String? = null,
    override val qrcode: String? = null,
    override val attachment: RestGrant? = null,
    override val contactPreferences: RestTicket.ContactPreferences = RestTicket.ContactPreferences.Unspecified,
    override val availableUntil: ZonedDateTime? = null,
    override val data: RestTicket.Data? = null
) : RestTicket<RestGrant?>
