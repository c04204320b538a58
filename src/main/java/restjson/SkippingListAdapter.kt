/*
 * Reads a JSON array one element at a time. Elements the element adapter reads are kept, and those
 * that raise JsonDataException are logged and dropped. Writing passes every element through
 * unchanged.
 */
package restjson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonDataException

import app.logging.Logger
import app.logging.tags.httpTag

class SkippingListAdapter(
    private val elementAdapter: JsonAdapter<Any>,
    private val logger: Logger
): JsonAdapter<List<Any?>>() {
    override fun fromJson(reader: JsonReader): List<Any?> {
        val result = mutableListOf<Any?>()

        reader.beginArray()
        while (reader.hasNext()) {
            try {
                // The element is parsed from a peek copy and then skipped on the real reader. This
                // always moves exactly one element forward, so a failed element cannot misalign
                // the rest of the array.
                val peekedValue = reader.peekJson()
                val item = elementAdapter.fromJson(peekedValue)
                result.add(item)
            } catch (e: JsonDataException){
                logger.logInfo(httpTag(this), "Item from the back couldn't be parsed so it was ignored. ${e.message}")
            }
            reader.skipValue()
        }
        reader.endArray()
        return result
    }


    override fun toJson(writer: JsonWriter, value: List<Any?>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginArray()
        for (i in value.indices) {
            elementAdapter.toJson(writer, value[i])
        }
        writer.endArray()
    }
}
