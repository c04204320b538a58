/*
 * Describes the shape of a ticket received over the network, generic in its attachment type, with
 * enums mapped to remote service strings and a nested data holder.
 */
package fr.valvolio.labaz.data.network.model.ticket

import java.time.ZonedDateTime

interface RestTicket<T> {
  val id: String?
  val code: String?
  val qrcode: String?
  val relatedToId: String?
  val ownerId: String?
  val receiverId: String?
  val availableUntil: ZonedDateTime?
  val attachment: T

  val data: Data?
  val kind: Kind
  val amount: Int
  val contactPreferences: ContactPreferences

  enum class ContactPreferences(val remoteServiceName: String?) {
    Email("email"), Phone("phone"), Unspecified(null)
  }

  /**
   * Each enum's fallback entry carries a null remote name, so it has no string counterpart.
   */
  enum class Kind(val remoteServiceName: String?) {
    ContestDraw("contest-draw"), Grant("grant"), Unknown(null)
  }

  /**
   * Every field in both data classes has a default, so empty instances need no arguments.
   */
  data class Data(val renounced: Boolean = false,
                  val joAttributions: OgAttributions? = null) {

    data class OgAttributions(val sport: String? = null,
                              val category: String? = null,
                              val date: String? = null,
                              val time: String? = null,
                              val place: String? = null)
  }
}
