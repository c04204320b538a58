/*
 * Converts a list of strings to JSON array text and back; parseStringList reads what toJsonString
 * writes.
 */
package fr.valvolio.labaz.features

import org.json.JSONArray

/**
 * Any failure gives an empty list instead of throwing, so both "[]" and text that is not JSON give
 * emptyList.
 */
internal fun String.parseStringList(): List<String> =
    runCatching {
        val array = JSONArray(this)
        ArrayList<String>().apply {
            for (index in 0 until array.length()) {
                add(array.getString(index))
            }
        }
    }.getOrDefault(emptyList())

internal fun List<String>.toJsonString(): String = JSONArray().apply {
    forEach(::put)
}.toString()
