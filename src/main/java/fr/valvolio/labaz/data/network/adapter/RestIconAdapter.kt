/*
 * Maps RestIconifiedContentBlock.Icon to and from its JSON string by remoteServiceName for Moshi.
 * Icon names it does not recognise become Unknown rather than failing the block.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.block.RestIconifiedContentBlock
import javax.inject.Inject

internal class RestIconAdapter @Inject constructor() {
    /**
     * A linear search over all constants. The first constant whose remoteServiceName equals the
     * input wins.
     */
    @FromJson
    fun fromJson(value: String): RestIconifiedContentBlock.Icon =
        enumValues<RestIconifiedContentBlock.Icon>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestIconifiedContentBlock.Icon.Unknown

    @ToJson
    fun toJson(value: RestIconifiedContentBlock.Icon): String =
        value.remoteServiceName
}
