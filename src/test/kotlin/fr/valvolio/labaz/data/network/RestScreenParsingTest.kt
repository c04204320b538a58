package fr.valvolio.labaz.data.network

import app.logging.Logger
import app.network.adapters.TextBlockAdapterFactory
import app.network.adapters.contentBlockFactory
import app.network.adapters.offerFactory
import app.network.adapters.ticketFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.valvolio.labaz.data.network.adapter.ContactPreferencesAdapter
import fr.valvolio.labaz.data.network.adapter.EligibilityRulesAdapter
import fr.valvolio.labaz.data.network.adapter.LocalDateAdapter
import fr.valvolio.labaz.data.network.adapter.RestContentTypeAdapter
import fr.valvolio.labaz.data.network.adapter.RestEventContestAdapter
import fr.valvolio.labaz.data.network.adapter.RestGrantAdapter
import fr.valvolio.labaz.data.network.adapter.RestIconAdapter
import fr.valvolio.labaz.data.network.adapter.RestOfferAdapter
import fr.valvolio.labaz.data.network.adapter.RestTicketAdapter
import fr.valvolio.labaz.data.network.adapter.ZonedDateTimeAdapter
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestScreen
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import fr.valvolio.labaz.data.network.model.block.RestUnidentifiedBlock
import fr.valvolio.labaz.data.network.model.block.text.RestDecoratedText
import fr.valvolio.labaz.data.network.model.block.text.RestLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import restjson.ListAdapterFactory
import org.robolectric.RobolectricTestRunner

/**
 * A content screen read with the app's adapters, in the order app/di2/NetworkModule adds them.
 */
@RunWith(RobolectricTestRunner::class)
class RestScreenParsingTest {
    private val logged = mutableListOf<String>()
    private val logger = object : Logger {
        override fun logDebug(message: String) {}
        override fun logWarnWithCause(tag: String, throwable: Throwable, message: String?) {}
        override fun logErrorWithCause(tag: String, throwable: Throwable?, message: String) {}
        override fun logVerbose(message: String) {}
        override fun logInfo(tag: String, message: String) { logged += message }
        override fun logNotice(tag: String, message: String) { logged += message }
        override fun logTrace(tag: String, message: String) {}
        override fun logFatal(throwable: Throwable, message: String?) {}
        override fun logException(throwable: Throwable, message: String?) {}
        override fun logAlert(tag: String, message: String) {}
        override fun logEvent(tag: String, message: String) {}
        override fun logSilent(message: String) {}
    }
    private val moshi = Moshi.Builder()
        .add(LocalDateAdapter())
        .add(ZonedDateTimeAdapter())
        .add(RestIconAdapter())
        .add(RestContentTypeAdapter())
        .add(RestGrantAdapter())
        .add(RestOfferAdapter())
        .add(RestTicketAdapter())
        .add(RestEventContestAdapter())
        .add(EligibilityRulesAdapter(logger))
        .add(ContactPreferencesAdapter(logger))
        .add(contentBlockFactory)
        .add(ticketFactory)
        .add(offerFactory)
        .add(TextBlockAdapterFactory())
        .add(ListAdapterFactory(logger))
        .add(KotlinJsonAdapterFactory())
        .build()

    @Test
    fun readsTextAndLinksKeepsUnknownBlocksAndSkipsBrokenOnes() {
        val json = """
            {"title": "Accueil", "content": [
              {"type": "paragraph", "children": [
                {"text": "Bonjour", "bold": true},
                {"type": "link", "href": "https://example.org/aide", "children": [{"text": "aide"}]}
              ]},
              {"type": "carousel"},
              {"type": "content", "children": [
                {"type": "paragraph", "children": "not a list"},
                {"type": "title", "children": [{"text": "Aides"}]}
              ]}
            ]}
        """.trimIndent()

        val screen = moshi.adapter(RestScreen::class.java).fromJson(json)!!

        assertEquals("Accueil", screen.title)
        assertEquals(3, screen.content.size)
        val paragraph = screen.content[0] as RestTextBlock
        assertEquals(RestTextBlock.Type.Paragraph, paragraph.type)
        assertEquals(RestDecoratedText(text = "Bonjour", bold = true), paragraph.children[0])
        assertEquals("https://example.org/aide", (paragraph.children[1] as RestLink).href)
        assertEquals(RestUnidentifiedBlock, screen.content[1])
        val container = screen.content[2] as RestContainerBlock
        assertEquals(listOf(RestTextBlock.Type.Title), container.children.map { it.type })
        assertEquals(1, logged.count { it.startsWith("Item from the back couldn't be parsed") })
    }
}
