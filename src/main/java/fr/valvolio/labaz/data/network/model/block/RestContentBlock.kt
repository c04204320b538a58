/*
 * Gives every REST content block a type drawn from a sealed Type family, and gathers the constants
 * of each block class's Type enum into one array for lookups by remote service name.
 */
package fr.valvolio.labaz.data.network.model.block

import com.squareup.moshi.JsonClass

/**
 * Base type for any block inside a REST API content.
 */
@JsonClass(generateAdapter = false)
sealed interface RestContentBlock {
    val type: Type

    sealed interface Type {
        val remoteServiceName: String
        companion object {
            /**
             * Concatenates the listed enums in order, each keeping its declaration order;
             * duplicate remoteServiceName values stay in the result.
             */
            fun values(): Array<Type> =
                (RestContainerBlock.Type.values().toList() +
                 RestEventContest.Type.values() +
                 RestGrant.Type.values() +
                 RestGrantsTeasingBlock.Type.values() +
                 RestIconifiedContentBlock.Type.values() +
                 RestOfferBlock.Type.values() +
                 RestAffiliationBlock.Type.values() +
                 RestOffersTeasingBlock.Type.values() +
                 RestTextBlock.Type.values()).toTypedArray()
        }
    }
}
