/*
 * Builds the Moshi polymorphic factory for offers, keyed on "kind". Only StaticCode is registered,
 * so any other label decodes to RestOffer.Unknown.
 */
package app.network.adapters

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import fr.valvolio.labaz.data.network.model.RestOffer

val offerFactory: PolymorphicJsonAdapterFactory<RestOffer> =
  with(PolymorphicJsonAdapterFactory.of(RestOffer::class.java, "kind")) {
    withSubtype(RestOffer.StaticCode::class.java, RestOffer.Kind.StaticCode.remoteServiceName)
      .withDefaultValue(RestOffer.Unknown)
  }
