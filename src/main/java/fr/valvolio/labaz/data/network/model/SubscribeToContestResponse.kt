/*
 * Carries one record: its ids, zoned creation and update times, kind, integer amount, owner and
 * related id.
 */
package fr.valvolio.labaz.data.network.model

import java.time.ZonedDateTime

data class SubscribeToContestResponse(
    val id: String,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
    val kind: String,
    val amount: Int,
    val ownerId: String,
    val relatedToId: String
)
