/*
 * Provides one shared ticket that sets each property to null or its neutral default, with its
 * attachment typed as Nothing?.
 */
package fr.valvolio.labaz.data.network.model.ticket

/** Placeholder ticket whose values are all unset. */
object RestUndefinedTicket : RestTicket<Nothing?> {
  override val id: Nothing? = null
  override val code: Nothing? = null
  override val qrcode: Nothing? = null
  override val relatedToId: Nothing? = null
  override val ownerId: Nothing? = null
  override val receiverId: Nothing? = null
  override val availableUntil: Nothing? = null
  override val attachment: Nothing? = null
  override val data: Nothing? = null
  /**
   * Kind and contact preference use the entries whose remote service name is null.
   */
  override val kind: RestTicket.Kind = RestTicket.Kind.Unknown
  override val amount: Int = 0
  override val contactPreferences: RestTicket.ContactPreferences = RestTicket.ContactPreferences.Unspecified
}
