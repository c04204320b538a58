/*
 * Gives Moshi a RestTextAdapter for RestText values and declines every other request.
 */
package app.network.adapters

import restjson.RestTextAdapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.valvolio.labaz.data.network.model.block.text.RestText
import java.lang.reflect.Type
import javax.inject.Inject

class TextBlockAdapterFactory @Inject constructor() : JsonAdapter.Factory {
  override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi,
  ): RestTextAdapter? {
    // Returning null for other types, or for a request that carries a qualifier annotation, makes
    // Moshi try its next factory.
    if (Types.getRawType(type) != RestText::class.java || !annotations.isEmpty()) {
      return null
    }

    return RestTextAdapter(moshi)
  }
}
