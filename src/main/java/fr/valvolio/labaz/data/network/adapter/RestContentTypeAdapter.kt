/*
 * Converts the type enums of several content block models to and from JSON strings by matching
 * remoteServiceName, as Moshi adapter methods. Each method handles a different enum type, so
 * adding a second method for one of these types would conflict within this adapter. Unlike the
 * fallback-based adapters, every read here uses first. A string that matches no constant throws
 * NoSuchElementException, which fails the enclosing parse instead of mapping to a default.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.block.RestAffiliationBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.block.RestGrantsTeasingBlock
import fr.valvolio.labaz.data.network.model.block.RestIconifiedContentBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

internal class RestContentTypeAdapter @Inject constructor() {
    /**
     * For example, a block type string the enum does not define throws here. Adding a constant
     * with the new remoteServiceName is what lets such a payload parse.
     */
    @FromJson
    fun affiliationFromJson(value: String): RestAffiliationBlock.Type =
        enumValues<RestAffiliationBlock.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun affiliationToJson(value: RestAffiliationBlock.Type): String =
        value.remoteServiceName

    /**
     * Same strict lookup. An unmatched container type string throws instead of degrading.
     */
    @FromJson
    fun containerFromJson(value: String): RestContainerBlock.Type =
        enumValues<RestContainerBlock.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun containerToJson(value: RestContainerBlock.Type): String =
        value.remoteServiceName

    /**
     * This covers RestEventContest.Type only. Its Kind field goes through a separate adapter that
     * falls back to Unknown.
     */
    @FromJson
    fun contestFromJson(value: String): RestEventContest.Type =
        enumValues<RestEventContest.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun contestToJson(value: RestEventContest.Type): String =
        value.remoteServiceName

    /**
     * This covers RestIconifiedContentBlock.Type. The icon field of the same model is mapped
     * elsewhere with a lenient fallback.
     */
    @FromJson
    fun definitionFromJson(value: String): RestIconifiedContentBlock.Type =
        enumValues<RestIconifiedContentBlock.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun definitionToJson(value: RestIconifiedContentBlock.Type): String =
        value.remoteServiceName

    /**
     * This uses values() rather than enumValues, with the same constants in the same order. Its
     * write counterpart is toJson at the end of the class.
     */
    @FromJson
    fun fromJson(value: String): RestContentBlock.Type =
        RestContentBlock.Type.values().first { it.remoteServiceName == value }

    /**
     * This is strict for RestGrant.Type, while Kind and PartnerLogo on the same model fall back to
     * Unknown in their own adapter.
     */
    @FromJson
    fun grantFromJson(value: String): RestGrant.Type =
        enumValues<RestGrant.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun grantToJson(value: RestGrant.Type): String =
        value.remoteServiceName

    @FromJson
    fun grantsFromJson(value: String): RestGrantsTeasingBlock.Type =
        enumValues<RestGrantsTeasingBlock.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun grantsToJson(value: RestGrantsTeasingBlock.Type): String =
        value.remoteServiceName

    @FromJson
    fun textBoxFromJson(value: String): RestTextBlock.Type =
        enumValues<RestTextBlock.Type>().first { it.remoteServiceName == value }

    @ToJson
    fun textBoxToJson(value: RestTextBlock.Type): String =
        value.remoteServiceName

    /**
     * This pairs with fromJson for RestContentBlock.Type. Writing cannot fail, because every
     * constant carries a non-null remoteServiceName.
     */
    @ToJson
    fun toJson(value: RestContentBlock.Type): String =
        value.remoteServiceName
}
