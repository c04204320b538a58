/*
 * Builds the Moshi polymorphic factory for tickets, keyed on "kind". The Grant kind decodes to
 * RestDalriDor, ContestDraw decodes to RestDrawTicket, and any other label decodes to the
 * RestUndefinedTicket object.
 */
package app.network.adapters

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import fr.valvolio.labaz.data.network.model.ticket.RestDrawTicket
import fr.valvolio.labaz.data.network.model.ticket.RestDalriDor
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import fr.valvolio.labaz.data.network.model.ticket.RestUndefinedTicket

val ticketFactory: PolymorphicJsonAdapterFactory<RestTicket<*>> =
  with(PolymorphicJsonAdapterFactory.of(RestTicket::class.java, "kind")) {
    withSubtype(RestDalriDor::class.java, RestTicket.Kind.Grant.remoteServiceName)
      .withSubtype(RestDrawTicket::class.java, RestTicket.Kind.ContestDraw.remoteServiceName)
      .withDefaultValue(RestUndefinedTicket)
  }
