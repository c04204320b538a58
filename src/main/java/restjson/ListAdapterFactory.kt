/*
 * Decodes every unannotated List type through SkippingListAdapter, so list elements that fail to
 * parse are dropped instead of failing the whole list. The element adapter comes from the same
 * Moshi instance, so other registered adapters still decode each element.
 */
package restjson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

import app.logging.Logger
import app.logging.tags.httpTag
import javax.inject.Inject

class ListAdapterFactory @Inject constructor(private val logger: Logger): JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        try {
            // Returning null hands annotated or non-List types back to Moshi, which tries its next
            // factory.
            if (annotations.isNotEmpty()) {
                return null
            }
            if (Types.getRawType(type) != List::class.java) {
                return null
            }
            val elementType: Type = Types.collectionElementType(type, List::class.java)
            val elementAdapter = moshi.adapter<Any>(elementType)
            return SkippingListAdapter(elementAdapter, logger)
        } catch (e: IllegalArgumentException) {
            // When no adapter exists for the element type, the factory logs and declines instead
            // of throwing.
            logger.logNotice(httpTag(this), "Moshi failed to build an adapter for $type\n${e.message}")
            return null
        }
    }
}
