/*
 * Builds a JSON object string from five string sets. Each non-empty set becomes one array, and
 * empty sets are left out, so all-empty sets give "{  }".
 */
package fr.valvolio.labaz.data.network.model

import kotlin.reflect.KProperty1

data class GetPartnerProfilesFilter(
    val ids: Set<String>,
    val names: Set<String>,
    val activityIds: Set<String>,
    val postalCodes: Set<String>,
    val familyIds: Set<String>
) {
    // Renders one property as a JSON array entry, or an empty string when the set is empty
    private fun toJsonString(prop: KProperty1<GetPartnerProfilesFilter, Set<String>>) =
        prop.get(this).let {
            if (it.isEmpty()) ""
            else buildString {
                // The Kotlin property name becomes the JSON key, so renaming a property changes
                // the output.
                append("\"${prop.name}\":[")
                it.forEachIndexed { index, elem ->
                    append("\"${elem.replace("\\", "\\\\").replace("\"", "\\\"")}\"")
                    if (index != it.size - 1) append(',')
                }
                append(']')
            }
        }

    /**
     * Keys come out in the order ids, activityIds, names, postalCodes, familyIds. The list always
     * has five entries, so reduce never sees an empty list.
     */
    override fun toString(): String =
        listOf(
            toJsonString(GetPartnerProfilesFilter::ids),
            toJsonString(GetPartnerProfilesFilter::activityIds),
            toJsonString(GetPartnerProfilesFilter::names),
            toJsonString(GetPartnerProfilesFilter::postalCodes),
            toJsonString(GetPartnerProfilesFilter::familyIds)
        ).reduce { previousParam, param ->
            if (param.isEmpty()) previousParam
            else if (previousParam.isEmpty()) param
            else "$previousParam,$param"
        }.let { "{ $it }" }
}
