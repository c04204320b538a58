/*
 * Builds the Moshi polymorphic adapter factory for content blocks, which picks the subtype from
 * the JSON "type" field. It walks every RestContentBlock.Type value and registers the matching
 * block class under that value's remoteServiceName. The when is an expression, so every Type
 * subclass must have a branch. Labels that match no registered subtype decode to the
 * RestUnidentifiedBlock default instead of failing.
 */
package app.network.adapters

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import fr.valvolio.labaz.data.network.model.block.RestAffiliationBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.block.RestGrantsTeasingBlock
import fr.valvolio.labaz.data.network.model.block.RestIconifiedContentBlock
import fr.valvolio.labaz.data.network.model.block.RestOfferBlock
import fr.valvolio.labaz.data.network.model.block.RestOffersTeasingBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import fr.valvolio.labaz.data.network.model.block.RestUnidentifiedBlock

val contentBlockFactory: PolymorphicJsonAdapterFactory<RestContentBlock> =
  with(PolymorphicJsonAdapterFactory.of(RestContentBlock::class.java, "type")) {
    // withSubtype returns a new factory and leaves its receiver unchanged, so each result is
    // reassigned and carried into the next iteration.
    var factory = this
    for (type in RestContentBlock.Type.values()) {
      // For example, a RestTextBlock.Type value registers RestTextBlock under its
      // remoteServiceName, while the unidentified type registers nothing and returns the factory
      // unchanged.
      factory =
        when (type) {
          is RestAffiliationBlock.Type -> factory.withSubtype(RestAffiliationBlock::class.java, type.remoteServiceName)
          is RestContainerBlock.Type -> factory.withSubtype(RestContainerBlock::class.java, type.remoteServiceName)
          is RestEventContest.Type -> factory.withSubtype(RestEventContest::class.java, type.remoteServiceName)
          is RestGrant.Type -> factory.withSubtype(RestGrant::class.java, type.remoteServiceName)
          is RestGrantsTeasingBlock.Type -> factory.withSubtype(RestGrantsTeasingBlock::class.java, type.remoteServiceName)
          is RestIconifiedContentBlock.Type -> factory.withSubtype(RestIconifiedContentBlock::class.java, type.remoteServiceName)
          is RestOfferBlock.Type -> factory.withSubtype(RestOfferBlock::class.java, type.remoteServiceName)
          is RestOffersTeasingBlock.Type -> factory.withSubtype(RestOffersTeasingBlock::class.java, type.remoteServiceName)
          is RestTextBlock.Type -> factory.withSubtype(RestTextBlock::class.java, type.remoteServiceName)

          is RestUnidentifiedBlock.Type -> factory
        }
    }
    // Any unregistered label, including one belonging to the unidentified type, yields the
    // RestUnidentifiedBlock object.
    factory.withDefaultValue(RestUnidentifiedBlock)
  }
