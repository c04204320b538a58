/*
 * Picks the concrete RestText subtype for a JSON object. An object with a top-level "type" name is
 * read as RestLink, and any other object is read as RestDecoratedText.
 */
package restjson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import fr.valvolio.labaz.data.network.model.block.text.RestDecoratedText
import fr.valvolio.labaz.data.network.model.block.text.RestLink
import fr.valvolio.labaz.data.network.model.block.text.RestText

class RestTextAdapter(private val moshi: Moshi): JsonAdapter<RestText>() {
    override fun fromJson(reader: JsonReader): RestText? {
        // The scan runs on a peek copy, so reader stays at the object start and the chosen adapter
        // still reads the whole object.
        val peek = reader.peekJson()
        peek.beginObject()

        while (peek.hasNext()) {
            if (peek.nextName() == "type") {
                return moshi.adapter(RestLink::class.java).fromJson(reader)
            } else {
                peek.skipValue()
            }
        }
        return moshi.adapter(RestDecoratedText::class.java).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, text: RestText?) {
        TODO("Not yet implemented")
    }
}
